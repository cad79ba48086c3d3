/*
 * Shows a patient's profile fetched by id and lets the current user accept that patient's friend
 * request or go on to add them. onCreate reads the target id and state extras from the intent,
 * shows a progress dialog and requests the profile; the callback stores it in mUser and calls
 * updataDoc, which fills the views, sets the button from type and result, and closes the dialog. A
 * button click with type 1 calls doRequest, which posts the friend operation and, after an accept,
 * adds the patient to the DemoContext friend list and sends a notice into the private chat with
 * them. With type 2 the click opens another screen and closes this one.
 */
package com.zenlevio.common.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlevio.common.Navigator;
import com.zenlevio.common.R;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.Entity;
import com.zenlevio.common.models.entities.User;
import com.zenlevio.common.utilities.AccountManager;
import com.zenlevio.common.utilities.Strings;
import com.zenlevio.common.utilities.UiUtilities;
import com.zenlevio.common.utilities.Utils;

import io.rong.app.DemoContext;
import io.rong.app.message.DeAgreedFriendRequestMessage;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import retrofit.RetrofitError;

/**
 * 患者
 */
public class NewFriendPatientActivity extends BaseActivity {

	@InjectView(R.id.imageview_avatar)
	SimpleDraweeView imageviewAvatar;
	@InjectView(R.id.text_friend_name)
	TextView mNameText;
	@InjectView(R.id.text_friend_city)
	TextView mCityText;
	@InjectView(R.id.text_friend_sex)
	TextView mSexText;
	@InjectView(R.id.text_friend_birthday)
	TextView mBirthdayText;
	@InjectView(R.id.container_message)
	FrameLayout frameLayoutMessage;
	@InjectView(R.id.message_text)
	TextView messageTextView;
	@InjectView(R.id.text_patient_profile)
	TextView mProfileText;

	@InjectView(R.id.btn_add)
	Button mButton;

	/**
	 * Id of the shown user; when it is absent onCreate finishes without loading anything.
	 */
	private String mTargetId;
	/**
	 * Defaults to "2" when the intent has no user type.
	 */
	private String mUserType;

	/**
	 * Null until the detail request succeeds; doRequest reads its id, name and photo path, so it
	 * relies on this having loaded.
	 */
	private User mUser;
	private String message;
	/**
	 * Together with type, chooses the add button's label and whether it is enabled; when either is
	 * null, updataDoc leaves the button as the layout defines it.
	 */
	private Integer result;
	private Integer type;

	UserService mUserService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_friends_patient_detail);

		mUserService = ServiceUtils.getApiService().userService();

		// All extras are read before the id check, so the fields are set even when the screen
		// closes at once.
		mTargetId = Navigator.getId(getIntent());
		mUserType = Navigator.getUserType(getIntent());
		message = Navigator.getMessage(getIntent());
		result = Navigator.getExtraResult(getIntent());
		type = Navigator.getExtraType(getIntent());
		if (mTargetId == null) {
			finish();
		} else {
			if (mUserType == null) {
				mUserType = "2";
			}
			// The dialog is not cancelable; it is dismissed in updataDoc once the response
			// arrives, or on a failure.
			showProgress("加载中...", false);
			// The request is keyed by the logged-in user's id and the target id; Retrofit runs
			// these callbacks on the main thread, so they can touch views directly.
			mUserService.docDetail(AccountManager.getCurrentUser().userId,
					mTargetId, new retrofit.Callback<Response<User>>() {
						@Override
						public void success(Response<User> userResponse,
								retrofit.client.Response response) {
							// mData may be null; updataDoc then skips the views and only dismisses
							// the dialog.
							mUser = userResponse.mData;
							updataDoc();
						}

						@Override
						public void failure(RetrofitError error) {
							// Network errors show the toast and close the screen; other errors
							// show Retrofit's message.
							if (error.isNetworkError()) {
								dismissProgress();
								Toast.makeText(NewFriendPatientActivity.this,
										"网络异常，请检查网络", Toast.LENGTH_SHORT).show();
								finish();
							} else {
								dismissProgress();
								Toast.makeText(NewFriendPatientActivity.this,
										"" + error.getMessage(), Toast.LENGTH_SHORT).show();
							}
						}
					});
		}

	}

	/**
	 * Fills the screen from mUser and leaves the views untouched when mUser is null. With type 1,
	 * result 2 means accepted, 1 can still be accepted, and anything else is refused. With type 2,
	 * result 0 can be added, 1 is awaiting verification, and anything else is refused.
	 */
	private void updataDoc() {
		if (mUser != null) {
			if (result != null && type != null) {
				if (type == 1) {
					if (result == 2) {
						mButton.setEnabled(false);
						mButton.setText("已接受");
					} else if (result == 1) {
						mButton.setEnabled(true);
						mButton.setText("接受");
					} else {
						mButton.setEnabled(false);
						mButton.setText("已拒绝");
					}

					// The request message is shown only for type 1; a blank one hides its whole
					// container.
					if (Strings.isBlank(message)) {
						frameLayoutMessage.setVisibility(View.GONE);
					} else {
						messageTextView.setText(message);
					}
				} else if (type == 2) {

					if (result == 0) {
						mButton.setEnabled(true);
						mButton.setText("添加为好友");
					} else if (result == 1) {
						mButton.setEnabled(false);
						mButton.setText("等待验证");
					} else {
						mButton.setEnabled(false);
						mButton.setText("拒绝");
					}
					// Type 2 always hides the message container, whatever the extra held.
					frameLayoutMessage.setVisibility(View.GONE);
				}
			}
			mNameText.setText("" + mUser.userName);
			// The avatar address is a fixed prefix plus photoPath, the same form doRequest uses
			// for the friend-list entry.
			imageviewAvatar.setImageURI(Uri.parse("http://image.example" + mUser.photoPath));
			mProfileText
					.setText(Strings.isBlank(mUser.profile) ? "暂无介绍"
							: mUser.profile);
			mCityText.setText("" + mUser.baseRegionName);
			// Sex 0 is labelled here; every other value goes through Utils.changeSex.
			if (mUser.sex == 0) {
				mSexText.setText("女");
			} else {
				mSexText.setText(Utils.changeSex(mUser.sex));
			}
			// A blank birthday shows a placeholder; otherwise Utils.changeAge turns it into an
			// age, with a years suffix appended.
			mBirthdayText.setText(Strings.isBlank(mUser.birthday) ? "无"
					: Utils.changeAge(mUser.birthday) + "岁");
		}
		// Runs on both branches, so the dialog shown in onCreate closes even when no user came
		// back.
		dismissProgress();
	}

	@OnClick({ R.id.container_account_commonFriends,
			R.id.container_see_contacts, R.id.btn_add })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.container_account_commonFriends:
			int id = 1;
			// The constant 1 is passed through to the common-friends screen as its mode argument.
			Navigator.startCommonFriendsListActivity(this, mTargetId, id);
			break;
		case R.id.container_see_contacts:
			Navigator.startSeeContactsActivity(this, mTargetId);
			break;
		case R.id.btn_add:
			// Type 1 accepts through the server; type 2 opens the add-friend screen and closes
			// this one; any other type does nothing.
			if (type == 1) {
				doRequest(v, 1);
			} else if (type == 2) {
				Navigator.startDoctorUnknowAddFriendActivity(this,
						mTargetId);
				finish();
			}
			break;
		}

	}

	/**
	 * opType is sent to the server as is; 1 selects the accept path and its texts, 2 the refusal
	 * texts, and this screen only passes 1.
	 */
	private void doRequest(final View v, final int opType) {
		FriendService mFriendService = ServiceUtils.getApiService()
				.friendService();
		Log.v("LCB", "AccountManager.getCurrentUser().userId:"
				+ AccountManager.getCurrentUser().userId + " mTargetId:" + mTargetId );
		mFriendService.friendApply(AccountManager.getCurrentUser().userId,
				mTargetId, AccountManager.getCurrentUser().token, opType,
				new retrofit.Callback<Entity>() {

					@Override
					public void success(Entity entity,
                                        retrofit.client.Response response) {
						// When the server reports failure, only its message is shown and the
						// button keeps its state.
						if (entity.isSuccess()) {
							// These settings are replaced below in both branches, where the button
							// ends up disabled and hidden.
							mButton.setVisibility(View.VISIBLE);
							mButton.setEnabled(false);
							mButton.setText("已接受");

							if (opType == 1) {
								// Adds the newly accepted patient to the in-memory friend list,
								// using mUser, so the chat screens can show the new friend.
								if (io.rong.app.DemoContext.getInstance() != null) {
									io.rong.app.DemoContext
											.getInstance()
											.getFriends()
											.add(new UserInfo(String
													.valueOf(mUser.userId),
													mUser.userName, Uri
															.parse("http://image.example" + mUser.photoPath)));
								}
								DeAgreedFriendRequestMessage pct = new DeAgreedFriendRequestMessage(
										mTargetId, "agree");

								if (io.rong.app.DemoContext.getInstance() != null) {
									String userid = "" + AccountManager.getCurrentUser().userId;
									// Looks up the current user's info in the Rong cache by the
									// current user's id as a string.
									UserInfo u = RongContext
											.getInstance()
											.getUserInfoFromCache(userid);
									pct.setUserInfo(u);

									if (RongIM.getInstance() != null) {

										// Sends a notice into the private conversation with the
										// target so both sides see that they are now friends; the
										// callbacks only log the outcome.
										RongIM.getInstance()
												.getRongIMClient()
												.sendMessage(
														Conversation.ConversationType.PRIVATE,
														mTargetId,
														InformationNotificationMessage.obtain("您与对方已加为好友,可以开始聊天了"),
														null,
														null,
														new RongIMClient.SendImageMessageCallback() {

															@Override
															public void onAttached(
																	Message sentMessage) {

															}

															@Override
															public void onError(
																	Message sentMessage,
																	RongIMClient.ErrorCode errorCode) {
																Log.e("LCB",
																		"-bob test-----------DeAgreedFriendRequestMessage----onError--");

															}

															@Override
															public void onProgress(
																	Message sentMessage,
																	int progress) {

															}

															@Override
															public void onSuccess(
																	Message sentMessage) {
																Log.e("LCB",
																		"-bob test-----------DeAgreedFriendRequestMessage----onSuccess--"
																				+ sentMessage);
															}
														});
									}

								}

							}
							// This local variable shadows the message field; an empty server
							// message falls back to a text that depends on opType.
							String message = entity.message;

							if (TextUtils.isEmpty(message)) {
								if (opType == 1) {
									message = "添加好友成功";
								} else if (opType == 2) {
									message = "拒绝成功";
								}
							}

							UiUtilities.showMessage(v, message);
							// Both outcomes disable the add button and hide it, so the operation
							// cannot be sent twice from this screen.
							if (opType == 1) {
								mButton.setEnabled(false);
								mButton.setText("已添加");
								UiUtilities.setVisibilitySafe(mButton, View.GONE);
							} else {
								mButton.setEnabled(false);
								mButton.setText("已拒绝");
								UiUtilities.setVisibilitySafe(mButton, View.GONE);
							}
						} else {
							UiUtilities.showMessage(v, entity.message);
						}
					}

					@Override
					public void failure(RetrofitError error) {
						// Network failures are ignored silently; any other failure shows
						// Retrofit's message on the clicked view.
						if (error.getKind() != RetrofitError.Kind.NETWORK) {

							UiUtilities.showMessage(v, error.getMessage());
						}
					}
				});
	}

}
