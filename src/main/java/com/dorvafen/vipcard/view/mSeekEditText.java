/*
 * Search box made of an input and a button inflated from the autoextview layout. The watcher and
 * click listener it attaches read its package-private fields directly: the watcher forwards edits
 * to textChangeListener and shows the button only while there is text, and the click sends the
 * trimmed text to submitListener. Both listeners may be null or set at any time, since they are
 * checked on every event.
 */
package com.dorvafen.vipcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dorvafen.vipcard.R;

public class mSeekEditText extends RelativeLayout {
    private View rootView;
    /**
     * Package-private because SearchTextWatcher and SearchClickListener read input and
     * searchButton directly.
     */
    EditText input;
    /**
     * Found by the id clear; its visibility follows whether input is empty.
     */
    Button searchButton;
    SearchSubmitListener submitListener;
    SearchTextChangeListener textChangeListener;

    public mSeekEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public mSeekEditText(Context context) {
        this(context, null);
    }

    public mSeekEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflated without a parent, then added to this layout at full size.
        rootView = LayoutInflater.from(context).inflate(R.layout.autoextview, null);
        addView(rootView, LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        initViews(context);
    }

    public SearchSubmitListener getClickListener() {
        return submitListener;
    }

    public void setEdittextSearchListener(SearchSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public SearchTextChangeListener getTextChanfeListener() {
        return textChangeListener;
    }

    public void setTextChanfeListener(SearchTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setText(String text) {
        input.setText(text);
    }

    /**
     * Returns the raw text, without the trim that the search callback applies.
     */
    public String getText() {
        return input.getText().toString();
    }

    private void initViews(Context context) {
        input = (EditText) rootView.findViewById(R.id.msearch_tv);
        searchButton = (Button) rootView.findViewById(R.id.clear);
        // Must run after both views are found. Until the first edit, the button keeps the
        // visibility set in the layout.
        bindListeners();
    }

    private void bindListeners() {
        // set onChange listener
        input.addTextChangedListener(new SearchTextWatcher(this));
        // set button click listener for search
        searchButton.setOnClickListener(new SearchClickListener(this));

    }

}
