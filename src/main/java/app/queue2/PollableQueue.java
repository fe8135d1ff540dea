package app.queue2;

import app.annotations.AppSection;

public interface PollableQueue<T> extends BaseQueue<T> {
    @Override // app.queue2.BaseQueue
    @AppSection
    T poll();
}
