package app.queue2;

import app.error.ApiError;

public interface PipeQueue<T> extends IndexedQueue<T>, ApiError {
}
