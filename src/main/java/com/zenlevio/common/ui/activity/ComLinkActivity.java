package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.zenlevio.common.R;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

/**
 * Enters the work phone. It is returned to the caller as the "comLink" result extra.
 */
public class ComLinkActivity extends BaseActivity {

    EditText mComLinkEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_link);
        mComLinkEdit = (EditText) findViewById(R.id.edit_com_link);
        mComLinkEdit.setText(AccountManager.getCurrentUser().comLink);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saves, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_save) {
            return super.onOptionsItemSelected(item);
        }
        String comLink = mComLinkEdit.getText().toString();
        if (Utils.isComLink(comLink)) {
            UiUtilities.showMessage(mComLinkEdit, "单位电话长度不能超过20个字符，请输入正确格式的单位电话");
        } else {
            setResult(RESULT_OK, new Intent().putExtra("comLink", comLink));
            finish();
        }
        return true;
    }
}
