package unnamed;

/**
 * Owner of a TrackedTask: computes the result in the background and is told how the task ended.
 */
interface TaskHost {
    Object runInBackground();

    void onTaskCompleted(TrackedTask task, Object result);

    void onTaskCancelled(TrackedTask task, Object result);

    void executePendingTask();
}
