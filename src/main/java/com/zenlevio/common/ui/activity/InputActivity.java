/*
 * Edits one piece of free text that is passed in and out through the App singleton's current input
 * rather than through an activity result. onCreate sets the title, label and hint from optional
 * intent extras, fills the field with the stored input, and shows the clear button only while the
 * field is not blank. The save action, the back key and the menu key all write the text back, or
 * null when it is blank, and then finish.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.App;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.R;
import com.zenlevio.common.utilities.Strings;

public class InputActivity extends BaseActivity {

    @InjectView(android.R.id.text1)
    TextView mText1;
    @InjectView(android.R.id.text2)
    EditText mText2;
    @InjectView(R.id.cancel_key)
    ImageView cancelKeyImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);

        Intent intent = getIntent();
        // The title is set only when an action bar exists, since getSupportActionBar may return
        // null.
        if (intent.hasExtra("extra_title") && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(
                    intent.getStringExtra("extra_title"));
        }

        if (intent.hasExtra("extra_text_title")) {
            mText1.setText(
                    intent.getStringExtra("extra_text_title"));
        }

        if (intent.hasExtra("extra_text_hint")) {
            mText2.setHint(
                    intent.getStringExtra("extra_text_hint"));
        }

        // Blank stored input leaves the field empty, so the hint from the extras stays visible.
        String text = ((App) BaseApp.getInstance()).getCurrentInput();
        if (!Strings.isBlank(text)) {
            mText2.append(text);
        }

        // The initial visibility is set here because the watcher below only reacts to later edits.
        if (!Strings.isBlank(mText2.getText())) {
            cancelKeyImageView.setVisibility(View.VISIBLE);
        }

        mText2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Runs on every change, including the clearing done in onClick, so the button
                // always follows the field's content.
                if (!Strings.isBlank(mText2.getText())) {
                    cancelKeyImageView.setVisibility(View.VISIBLE);
                } else {
                    cancelKeyImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_saves, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                String text = mText2.getText().toString();
                // Blank text, including whitespace only, is stored as null rather than as the text
                // itself.
                if (Strings.isBlank(text)) {
                    ((App) BaseApp.getInstance()).setCurrentInput(null);
                } else {
                    ((App) BaseApp.getInstance()).setCurrentInput(text);
                }

                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Clears the field and hides the button; the text watcher would hide it as well.
     */
    @OnClick({R.id.cancel_key})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_key:
                mText2.setText("");
                cancelKeyImageView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both keys are consumed here and store the text exactly as the save action does, so
        // leaving with the back key keeps the edits.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            String text = mText2.getText().toString();
            if (Strings.isBlank(text)) {
                ((App) BaseApp.getInstance()).setCurrentInput(null);
                finish();
            } else {
                ((App) BaseApp.getInstance()).setCurrentInput(text);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
