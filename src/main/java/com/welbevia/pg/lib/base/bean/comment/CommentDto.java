/*
 * Holds one comment and, through the reply list, the comments that answer it, so a thread forms a
 * tree of this same type. Replies are attached either one at a time with addReply or as a whole
 * list with setReply.
 */
package com.welbevia.pg.lib.base.bean.comment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论DTO
 * 
 * */
public class CommentDto implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;// 评论id
	private CommentUserDto userInfo;// 评论者
	private String content;// 评论内容
	private String createTime;// 创建时间
	private List<CommentDto> reply;// 回复信息

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public CommentUserDto getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(CommentUserDto userInfo) {
		this.userInfo = userInfo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public List<CommentDto> getReply() {
		return reply;
	}

	public void setReply(List<CommentDto> reply) {
		this.reply = reply;
	}

	/**
	 * Creates the reply list on first use, so getReply stays null until a reply is added or a list
	 * is set; a list passed to setReply is appended to directly.
	 */
	public void addReply(CommentDto c) {
		if (reply == null) {
			reply = new ArrayList<CommentDto>();
		}
		this.reply.add(c);
	}

}
