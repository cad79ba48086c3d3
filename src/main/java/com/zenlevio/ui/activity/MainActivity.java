/*
 * Hosts the main tab bar: setupTab registers five fragment tabs under string tags, which the two
 * return methods use to switch tabs. onCreate may start an APK download based on a message in the
 * launching intent, and each resume broadcasts a message-count refresh and requests primary
 * departments from the department search singleton.
 */
package com.zenlevio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.server.DeptDataSourceSearch;
import com.zenlevio.common.ui.activity.TabbarActivity;
import com.zenlevio.common.ui.fragment.ContactsFragment;
import com.zenlevio.common.ui.fragment.ConversationsFragment;
import com.zenlevio.common.utilities.DownLoadApk;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.yimaidoctordoctor.ui.fragment.FinanceFragment;
import com.zenlevio.yimaidoctordoctor.ui.fragment.LockingFragment;
import com.zenlevio.yimaidoctordoctor.ui.fragment.ServicesFragment;

public class MainActivity extends TabbarActivity {

    /**
     * Message read from the launching intent in onCreate; null before that.
     */
    String type;
    /**The tab identifier is service.*/
    public static final String TAB_SERVICES = "tab_services_identifier"; 

    /**The tab identifier is finance.*/
    public static final String TAB_FINANCE = "tab_finance_identifier";

    @Override
    protected void setupTab() {
    	

        // Must run before any addTab call; tabs appear in the order added, and each tag string is
        // what setCurrentTabByTag later looks up.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.addTab(createTabSpec("tab_looking_for_doctor_identifier",
                R.string.tab_looking_for_doctor, R.drawable.selector_tab_looking_for_doctor), LockingFragment.class, null);
        mTabHost.addTab(createTabSpec("tab_conversations_identifier",
                R.string.tab_conversations, R.drawable.selector_tab_conversations), ConversationsFragment.class, null);
        mTabHost.addTab(createTabSpec("tab_contacts_identifier",
                R.string.tab_contacts, R.drawable.selector_tab_contacts), ContactsFragment.class, null);
        mTabHost.addTab(createTabSpec(TAB_SERVICES,
                R.string.tab_service, R.drawable.selector_tab_service), ServicesFragment.class, null);
        mTabHost.addTab(createTabSpec(TAB_FINANCE,
                R.string.tab_finance, R.drawable.selector_tab_finance), FinanceFragment.class, null);
    }
    /**
     * set currenttab "服务"。
     */
    public void returnFrgment() {
        mTabHost.setCurrentTabByTag(TAB_SERVICES);
    }
    /**
     * set currenttab "联系人"。
     */
    public void returnContactFrgment() {
        // This literal must match the contacts tag passed in setupTab, as it is not a shared
        // constant.
        mTabHost.setCurrentTabByTag("tab_contacts_identifier");
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b=false;
	    // Back moves the task to the background, finishes this activity and returns true so the
	    // default back handling is skipped; every other key goes to the superclass.
	    if ( keyCode == KeyEvent.KEYCODE_BACK)
	    {
	        moveTaskToBack(false);
	        finish();
	        b=true;
	    }
	    else
	    {
	    	b=super.onKeyDown(keyCode, event);
	    }
	    return b;
	}
    @Override
    public void onResume() {
        super.onResume();
        Intent intent= new Intent();
        // Only the action is set, so every receiver registered for this action string runs on each
        // resume.
        intent.setAction("action.refreshMessageCount");
        sendBroadcast(intent);
        DeptDataSourceSearch.getInstance().getPrimaryDepts();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent()!=null){
            type=Navigator.getMessage(getIntent());
            // The download starts only for a non-blank message.
            if (!Strings.isBlank(type)){
                DownLoadApk.downloadApk(this);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
