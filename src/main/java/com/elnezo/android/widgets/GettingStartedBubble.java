/*
 * Constraint layout that inflates a bubble layout into itself and holds its two text views for an
 * action label and a description. init runs from every constructor and looks up both views by id,
 * so the setters work as soon as the view exists.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnezo.android.R;

public class GettingStartedBubble extends ConstraintLayout {

    private TextView action;
    private TextView decription;

    public GettingStartedBubble(Context context) {
        super(context);
        init(context, null);
    }

    public GettingStartedBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GettingStartedBubble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    void init(Context context, AttributeSet attributeSet) {
        // Inflating with this view as root attaches the layout's views here, which is why
        // findViewById on this view finds them next.
        ViewGroup.inflate(getContext(), R.layout.getting_started_bubble, this);

        decription = findViewById(R.id.action_description);
        action = findViewById(R.id.action_text);
    }

    public void setAction(String content) {
        action.setText(content);
    }

    public void setDescription(String content) {
        decription.setText(content);
    }
}
