package data.comment;

import android.view.View;

import com.teltatro.data.bean.unproguard.common.Comment;

/**
 * Holds a comment together with the view that invoked an action on it.
 */
public class InvokerInfo {
    private Comment invoker;
    private View invokerView;

    /**
     * Neither argument is checked, so the getters return null if null was passed.
     */
    public InvokerInfo(Comment invoker, View invokerView) {
        this.invoker = invoker;
        this.invokerView = invokerView;
    }

    public Comment getInvoker() {
        return invoker;
    }

    public View getInvokerView() {
        return invokerView;
    }
}
