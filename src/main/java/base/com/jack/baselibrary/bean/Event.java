package base.com.jack.baselibrary.bean;

/**
 * Message posted on the EventBus: a code saying what happened and the data that goes with it.
 */
public class Event<T> {
    private int code;
    private T data;

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
