/*
 * Loads fonts through a shared cache. resolveFont maps the requested weight through resolver and
 * builds a FontRequest. loadFont returns a ready cached entry when one exists; otherwise it runs
 * the load outside the cache lock and stores the result only if that result is ready. The
 * constructor keeps the context, the resolver, the shared cache, a new FontScope and a
 * TaggedWrapper.
 */
package app.core;

import app.core.Pr;
import app.core.i20;
import app.core.rr;

public final class FontLoader implements rr {
    public final FontContext context;
    public final PairHolder cache;
    public final FontScope scope;
    public final WeightResolver resolver;
    public final TaggedWrapper mutex;

    public FontLoader(FontContext fontContext, WeightResolverBase weightResolverBase) {
        PairHolder cache = FontCacheHolder.SHARED;
        PairHolder cache2 = FontCacheHolder.SHARED;
        Dispatch dispatcher = Dispatch.DEFAULT;
        FontScope fontScopeCreate = new FontScope();
        ContextElement contextElementPlus = ContextElements.DEFAULT;
        ScopeContext rootContext = FontScope.ROOT;
        rootContext.getClass();
        LocalizedText.launch(ColorUtils.combine(rootContext, contextElementPlus).F(dispatcher).F(new ErrorHandler(null)));
        TaggedWrapper data = new TaggedWrapper(7, (byte) 0);
        this.context = fontContext;
        this.resolver = weightResolverBase;
        this.cache = cache;
        this.scope = fontScopeCreate;
        this.mutex = data;
        new LoadTask(15, this);
    }

    public final LoadedFont loadFont(FontRequest fontRequest) {
        PairHolder cache = this.cache;
        LoadFunction loadFunction = new LoadFunction(22, this, fontRequest);
        LoadedFont loadedFont;
        // The lock is the holder's primary and the map is its fallback. Every cache access holds
        // that lock, but the load itself runs outside it, so a slow load does not block other
        // lookups.
        synchronized ((SyncLock) cache.primary) {
            loadedFont = (LoadedFont) ((BoundedCache) cache.fallback).get(fontRequest);
            if (loadedFont != null) {
                if (loadedFont.ready) {
                    return loadedFont;
                }
                ((BoundedCache) cache.fallback).peek(fontRequest);
            }
        }
        try {
            loadedFont = (LoadedFont) loadFunction.invoke(new LoadAction(28, cache, fontRequest));
        } catch (Exception e) {
            // Any exception from the load is wrapped in IllegalStateException, with the original
            // exception as its cause.
            throw new IllegalStateException("Could not load font", e);
        }
        // Only ready results are cached, and a ready entry added meanwhile is kept.
        synchronized ((SyncLock) cache.primary) {
            LoadedFont existing = (LoadedFont) ((BoundedCache) cache.fallback).get(fontRequest);
            if ((existing == null || !existing.ready) && loadedFont.ready) {
                ((BoundedCache) cache.fallback).put(fontRequest, loadedFont);
            }
        }
        return loadedFont;
    }

    public final LoadedFont resolveFont(i20 fontFamily, Pr fontWeight, int i, int i2) {
        WeightResolver resolver = this.resolver;
        resolver.getClass();
        Pr weightResolver = resolver.resolveWeight(fontWeight);
        FontContext fontContext = this.context;
        // getClass() here fails only when context is null, with NullPointerException; the context
        // is not otherwise used to build the request.
        fontContext.getClass();
        return loadFont(new FontRequest(fontFamily, weightResolver, i, i2, null));
    }
}
