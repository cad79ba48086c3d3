package com.zenlevio.common.models.entities;

/**
 * 发送好友请求
 */
public class NewFriend {
	/** 申请id： */
	public String applyId;
	/** 申请方用户名称： */
	public String userName;
	/** 申请方头像： */
	public Integer photoId;
	/** 申请方头像路径 */
	public String photoPath;
	/** 申请方用户id： */
	public String userId;
	/** 申请方表示符（1健康顾问App患者，2健康顾问App医生端） */
	public String userType;
	/** 接收人id */
	public String receiveId;
	/** 好友关注/忽略（0关注,1忽略，2关注且互为好友(互相关注),3医生邀请患者成为好友） */
	public Integer result;
	/** 发送人手机姓名 */
	public String phoneName;
	/** 发送日期 */
	public String sendTime;
	/** 备注 */
	public String friendName;
	/** 信息内容 */
	public String message;
	/** 是否好友 */
	public int isFriend;
}
