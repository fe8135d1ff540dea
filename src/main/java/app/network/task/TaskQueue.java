/*
 * Runs JsonTasks one at a time, in the order they were enqueued. enqueue sets the queue as the
 * task's callback and starts the task if none is running. Each finished task's onPostExecute calls
 * onTaskFinished, which starts the next pending one.
 */
package app.network.task;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements JsonTask.Callback {
    public final ArrayDeque<JsonTask> pending = new ArrayDeque<>();
    public final BlockingQueue<Runnable> workQueue;
    public final ThreadPoolExecutor executor;

    public JsonTask current = null;

    public TaskQueue() {
        workQueue = new LinkedBlockingQueue<>();
        // A single worker thread, so even tasks submitted directly cannot run in parallel.
        executor = new ThreadPoolExecutor(1, 1, 1,
                TimeUnit.SECONDS, workQueue);
    }

    @Override
    public void onTaskFinished(JsonTask task) {
        // poll gives null on an empty queue, which leaves current null so the next enqueue starts
        // at once.
        current = null;
        startNext();
    }

    public final void startNext() {
        current = pending.poll();
        if (current != null) {
            current.executeOn(executor);
        }
    }

    public void enqueue(JsonTask task) {
        task.setCallback(this);
        pending.add(task);
        if (current == null) {
            startNext();
        }
    }
}
