/*
 * Edits one piece of text for the caller. The caller passes the starting text and a string
 * resource id for the title as extras. The OK menu action returns the edited text with RESULT_OK,
 * and the navigation button closes the screen without a result.
 */
package com.branolin.alphaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branolin.alphaapp.R;

public class TextInputActivity extends BaseActivity {
    public static final String INTENT_DATA_CONTENT = "INTENT_DATA_CONTENT";
    public static final String INTENT_DATA_TITLE = "INTENT_DATA_TITLE";
    public static final String INTENT_DATA_RESULT = "INTENT_DATA_RESULT";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.editText)
    EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_input);
        ButterKnife.bind(this);
        initToolBar();
        // Extras must be present, because getExtras is dereferenced directly here and for the
        // title.
        mEditText.setText(getIntent().getExtras().getString(INTENT_DATA_CONTENT));
    }

    private void initToolBar() {
        // INTENT_DATA_TITLE holds a string resource id, not the title text.
        mToolbar.setTitle(getString(getIntent().getExtras().getInt(INTENT_DATA_TITLE)));
        mToolbar.inflateMenu(R.menu.textinput_toolbar_menu);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_ok) {
                    Intent intent = new Intent();
                    intent.putExtra(INTENT_DATA_RESULT, mEditText.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Returns false for every item, including OK after the result is set.
                return false;
            }
        });
    }
}
