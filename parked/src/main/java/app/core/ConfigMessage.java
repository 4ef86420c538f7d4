/*
 * Message type whose single dispatch method answers generic requests by ordinal: a fresh instance,
 * a builder over the default instance, schema info, the shared default instance, a lazily built
 * shared parser, the byte 1, or null.
 */
package app.core;

public final class ConfigMessage extends LiteMessage {
	private int bitField;
	/**
	 * Volatile so the double-checked locking in dynamicMethod publishes a fully built parser to
	 * other threads.
	 */
	private static volatile Parser parser;
	private String firstString = "";
	private static final ConfigMessage defaultInstance = new ConfigMessage();
	private String secondString = "";
	private ConfigDetails details = null;

	static {
		// Runs after the field initializer above, so the registered default instance is never
		// null.
		LiteMessage.registerDefaultInstance(ConfigMessage.class, defaultInstance);
	}

	@Override
	public final Object dynamicMethod(int val) {
		ConfigMessage instance = defaultInstance;
		// val is 1-based and maps through ORDINALS; val 0 throws ArrayIndexOutOfBoundsException,
		// and a mapped ordinal outside 1 to 7 throws UnsupportedOperationException.
		switch (MessageMethodOrdinals.ORDINALS[val - 1]) {
			case 1:
				return new ConfigMessage();
			case 2:
				return new MessageBuilder(instance);
			case 3:
				Object[] fields = new Object[]{
					"", "", "", ""
				};
				return new RawMessageInfo(instance, "", fields);
			case 4:
				return instance;
			case 5:
				Parser p = parser;
				if (p == null) {
					synchronized (ConfigMessage.class) {
						p = parser;
						if (p == null) {
							p = new DefaultParser(8);
							parser = p;
						}
					}
				}
				return p;
			case 6:
				return (byte) 1;
			case 7:
				return null;
			default:
				throw new UnsupportedOperationException();
		}
	}
}
