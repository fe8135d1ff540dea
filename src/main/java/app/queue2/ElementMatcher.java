package app.queue2;

import app.annotations.NonNull2;
import app.flow.FlowConsumer;

public interface ElementMatcher<T> extends FlowConsumer<T> {
    boolean matches(@NonNull2 T t);
}
