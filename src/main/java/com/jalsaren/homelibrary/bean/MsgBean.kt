package com.jalsaren.homelibrary.bean

/**
 * Every property has a default, so a no-argument constructor exists; status starts at 0 (unread)
 * and particulars starts null.
 */
data class MsgBean(
    var id:Int=0,//消息id
    var article_id:Int=0,//新闻id
    var status:Int=0,//状态  0未读1已读  默认未读
    var notify_type:Int=0,//1点赞  2未知  3评论
    var comment_id:Int=0,//评论id
    var content:String="",//消息内容
    var count:String="",//发过内容
    var user_id:String="",//用户id
    var nickname:String="",//用户昵称
    var sex:String="",//用户性别
    var created_at:String="",//评论时间
    var avatar_img:String="",//评论头像
    /**
     * title: 新闻标题
    content: 新闻内容
    type: 新闻类型
    created_at: 评论时间
    avatar_img: 新闻头像
     */
    var particulars:ParticularsBean?=null,
)
