/*
 * Lets the signed-in user send a friend request with a short greeting to the account whose id
 * arrives in the launching intent. onCreate reads that id and the current user, then writes a
 * self-introduction into the input's hint. The confirm button's onClick picks the text to send and
 * hands it to doAddToContact, which checks it and calls FriendService.friendAdd. The reply closes
 * the screen on success or opens a VIP service dialog for code 999. The menu's cancel item just
 * closes the activity.
 */
package com.zenlevio.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.datasources.MessageCallback;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import retrofit.client.Response;

public class DoctorUnknowAddFriendActivity extends BaseActivity {
    @InjectView(R.id.add_friend_message)
    AppCompatEditText mAddFriendEdit;
    FriendService mFriendService;
    /**
     * Id of the user to befriend, taken from the intent; friendAdd sends it and the VIP dialog
     * passes it on.
     */
    private String mTargetId;
    User mUser;
    String message;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_unknow_add_friends);
        this.mFriendService = ServiceUtils.getApiService().friendService();
        this.mUser = AccountManager.getCurrentUser();
        this.mTargetId = Navigator.getId(getIntent());
        // Without a target id there is nobody to add, so the screen closes and the hint is left
        // unset.
        if (this.mTargetId == null) {
            finish();
        }  else if (Utils.isDoctorFlavor()) {
            // The doctor flavour joins hospital, department and name with no separator; other
            // flavours use the name alone.
            this.mAddFriendEdit.setHint("我是" + this.mUser.hospitalName + this.mUser.departmentName + this.mUser.userName);
        } else {
            this.mAddFriendEdit.setHint("我是" + this.mUser.userName);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The menu has a cancel item (action_cancle), which onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_cancle, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.action_cancle:

                // Cancel closes the screen without sending anything; any other item goes to the
                // base class.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_isOK)
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn_isOK:
                // Typed text wins. With nothing typed, the hint (the self-introduction) is sent.
                // Only when both are blank is the fixed greeting used. For example, an empty field
                // with a hint set sends the hint text.
                if ((Strings.isBlank(this.mAddFriendEdit.getHint())) && (Strings.isBlank(this.mAddFriendEdit.getText()))) {
                    this.message = "你好";
                }  else if (Strings.isBlank(this.mAddFriendEdit.getText().toString())) {
                    this.message = this.mAddFriendEdit.getHint().toString();
                }else {
                    this.message = this.mAddFriendEdit.getText().toString();
                }
                doAddToContact(view, this.message);
                break;

        }
    }

    private void doAddToContact(View toastContainer, String message) {
        // When Utils.isMessage reports true, a warning about a 50-character limit is shown on the
        // input and no request is sent.
        if(Utils.isMessage(message) == true) {
            UiUtilities.showMessage(this.mAddFriendEdit, "消息长度不能超过50字符，请重新输入");
            return;
        }
        // The user id and token are read from AccountManager when the request is sent, not from
        // the mUser captured in onCreate. The tapped view goes to MessageCallback as its
        // toastContainer.
        this.mFriendService.friendAdd(AccountManager.getCurrentUser().userId, this.mTargetId, AccountManager.getCurrentUser().token, message, new MessageCallback<Entity>(this, toastContainer) {
            public void success(Entity result, Response response) {
                // Only a successful result closes the screen. An unsuccessful result other than
                // 999 takes neither branch, so the screen stays open.
                if (result.isSuccess()) {
                    Toast.makeText(DoctorUnknowAddFriendActivity.this, "信息已发送", Toast.LENGTH_LONG).show();

                    DoctorUnknowAddFriendActivity.this.finish();
                } else if (result.recode == 999)
                {
                    // recode 999: offer the VIP service page for this target
                    new AlertDialog.Builder(DoctorUnknowAddFriendActivity.this)
                            .setTitle(R.string.common_dialog_title)
                            .setMessage(result.message)
                            .setPositiveButton(R.string.common_dialog_about_for_yimai, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the VIP service detail for the same mTargetId, then
                                    // dismisses the dialog.
                                    Navigator.startVipServiceDetailActivity(DoctorUnknowAddFriendActivity.this, "2",mTargetId);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(R.string.common_dialog_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel only dismisses the dialog, so the user can still edit
                                    // and resend.
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }


        });
    }
}
