/*
 * Parked piece of LicenseActivationAction (src/main/java/app/core/LicenseActivationAction.java):
 * its library role, WorkManager's WorkForegroundUpdater.setForegroundAsync body, which nothing in
 * the app starts, lines unchanged. In LicenseActivationAction it was the default branch of
 * execute's switch (kind).
 */
package app.core;

                /**
                 * Unpacks the four captured fields as the updater, the work's UUID, the foreground
                 * details and a context; the branch ends by returning null, or throws before doing
                 * anything else.
                 */
                default:
                    ForegroundUpdater updater = (ForegroundUpdater) this.first;
                    UUID uuid = (UUID) this.second;
                    ForegroundDetails foregroundInfo = (ForegroundDetails) this.third;
                    Context context2 = (Context) this.fourth;
                    String workSpecId = uuid.toString();
                    WorkSpecEntry workSpec = ((WorkSpecStore) updater.workSpecDao).getWorkSpec(workSpecId);
                    /**
                     * The spec is looked up by the UUID's string form; when it is missing or its
                     * state is finished, the call throws, so no foreground state is set for work
                     * that has already completed.
                     */
                    if (workSpec == null || workSpec.state.isFinished()) {
                        throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    WorkProcessor processor = updater.processor;
                    /**
                     * Under the processor's lock the worker is moved from the enqueued map to the
                     * foreground map; when it is not enqueued, remove gives null and the block
                     * does nothing.
                     */
                    synchronized (processor.lock) {
                        EmptyMarker.get().getClass();
                        WorkerContext workerContext = (WorkerContext) processor.enqueuedWorkers.remove(workSpecId);
                        if (workerContext != null) {
                            // One wake lock is created and acquired for the first foreground
                            // worker and kept while foregroundLock stays set.
                            if (processor.foregroundLock == null) {
                                processor.foregroundLock = WakeLocks.newWakeLock(processor.context, "ProcessorForegroundLck");
                                processor.foregroundLock.acquire();
                            }
                            processor.foregroundWorkers.put(workSpecId, workerContext);
                            Intent startIntent = ForegroundDispatcher.createStartIntent(processor.context, AnimationSpecs.toGenerationalId(workerContext.workSpec), foregroundInfo);
                            processor.context.startForegroundService(startIntent);
                        }
                    }
                    WorkGenerationalId generationalId = AnimationSpecs.toGenerationalId(workSpec);
                    int dispatcherState = ForegroundDispatcher.state;
                    /**
                     * Apart from the processor step, an ACTION_NOTIFY intent to
                     * SystemForegroundService carries the notification, its id, the service type,
                     * and the spec's id and generation.
                     */
                    Intent intent = new Intent(context2, (Class<?>) SystemForegroundService.class);
                    intent.setAction("ACTION_NOTIFY");
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId);
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.serviceType);
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification);
                    intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId);
                    intent.putExtra("KEY_GENERATION", generationalId.generation);
                    context2.startService(intent);
                    return null;
