/*
 * Turns JSON response text into the app's comment, reply, stock and share model objects, with one
 * static method per response shape and no state shared between calls. Each method parses the text
 * with org.json, reads an object or array under the "data" key and copies named fields into model
 * constructors. The opt getters are used, so missing scalar fields become empty strings, zero or
 * false instead of errors. Tree-shaped responses are read two levels deep: each child list is
 * built in an inner loop and attached to its parent afterwards. Every method catches its own
 * exceptions and returns null, so callers must check for null.
 */
package com.priridex.genius.util;

import com.priridex.genius.entity.ReplyModel;
import com.priridex.genius.entity.ShareModel;
import com.priridex.genius.entity.StockModel;
import com.priridex.genius.entity.StockReplyModel;
import com.priridex.genius.entity.UserSerialCommentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description：将Json转换为复杂的model对象
 */
public class ModelJsonParser {
    /**
     * 返回用户的评论对象信息
     */
    public static UserSerialCommentModel parseSerialComment(String json) {

        // Stays null unless a "data" object is present, so valid JSON without that object still
        // returns null.
        UserSerialCommentModel serialcommentModel = null;
        try {
            JSONObject jb = new JSONObject(json);
            if (jb != null) {

                // optJSONObject yields null when "data" is absent or is not an object, and that
                // skips building the model.
                JSONObject data = jb.optJSONObject("data");
                if (data != null) {
                    boolean allowReply = data.optBoolean("allowReply");
                    String auditStatus = data.optString("auditStatus");
                    String commentId = data.optString("commentId");
                    String content = data.optString("content");
                    String createTime = data.optString("createTime");
                    int id = data.optInt("id");
                    String nickname = data.optString("nickname");
                    String parentId = data.optString("parentId");
                    String userIcon = data.optString("userIcon");
                    String userId = data.optString("userId");
                    String images = data.optString("images");
                    int stockSerialId = data.optInt("stockSerialId");
                    String stockSerialNickname = data
                            .optString("stockSerialNickname");
                    // The nine-argument constructor takes the identity, author, text, time and
                    // reply-permission fields, and images are added afterwards through the setter.
                    serialcommentModel = new UserSerialCommentModel(id, userId,
                            commentId, parentId, userIcon, nickname, content,
                            createTime, allowReply);
                    serialcommentModel.setImages(images);
                }

            }
        } catch (Exception e) {
            serialcommentModel = null;
            e.printStackTrace();

        }
        // Returns the model built from "data", or null when "data" is missing or parsing threw.
        return serialcommentModel;

    }

    /**
     * 返回特定评论显示信息
     */
    public static UserSerialCommentModel parseSerialCommentDetail(String json) {

        // Returns null both for a response without a "data" object and for any exception, so a
        // null result does not tell the caller which case happened.
        UserSerialCommentModel serialcommentModel = null;
        try {
            JSONObject jb = new JSONObject(json);
            if (jb != null) {

                JSONObject data = jb.optJSONObject("data");
                if (data != null) {
                    boolean allowReply = data.optBoolean("allowReply");
                    String auditStatus = data.optString("auditStatus");
                    String commentId = data.optString("commentId");
                    String content = data.optString("content");
                    String createTime = data.optString("createTime");
                    int id = data.optInt("id");
                    String nickname = data.optString("nickname");
                    String parentId = data.optString("parentId");
                    String userIcon = data.optString("userIcon");
                    String userId = data.optString("userId");
                    // Paging values are read from inside the "data" object here, while the list
                    // parsers below read them from the top level of the response.
                    int page = data.optInt("page");
                    int pageCount = data.optInt("pageCount");
                    int pageSize = data.optInt("pageSize");
                    int totalRows = data.optInt("totalRows");
                    String stockSerialId = data.optString("stockSerialId");
                    String stockSerialNickname = data
                            .optString("stockSerialNickname");
                    String images = data.optString("images");
                    // Created before the loop so the model always receives a non-null list, even
                    // when there are zero replies.
                    List<UserSerialCommentModel> repliedList = new ArrayList<UserSerialCommentModel>();
                    JSONArray json2 = data.optJSONArray("repliedList");
                    UserSerialCommentModel comment;
                    // If "repliedList" is missing or not an array, optJSONArray returns null and
                    // the loop is skipped, so the comment keeps an empty reply list.
                    for (int i = 0; json2 != null && i < json2.length(); i++) {
                        // getJSONObject throws if an element is not an object, and the outer catch
                        // then discards the whole comment as null, not just that reply.
                        JSONObject jb2 = json2.getJSONObject(i);
                        boolean allowReply2 = jb2.optBoolean("allowReply");
                        String commentId2 = jb2.optString("commentId");
                        String content2 = jb2.optString("content");
                        String createTime2 = jb2.optString("createTime");
                        int id2 = jb2.optInt("id");
                        String nickname2 = jb2.optString("nickname");
                        String parentId2 = jb2.optString("parentId");
                        String userIcon2 = jb2.optString("userIcon");
                        String userId2 = jb2.optString("userId");
                        int stockSerialId2 = jb2.optInt("stockSerialId");
                        String images2 = jb2.optString("images");
                        // Only the listed fields are read from each reply, and any reply array
                        // nested inside it is not parsed, so the tree stops after one level.
                        comment = new UserSerialCommentModel(id2, userId2,
                                commentId2, parentId2, userIcon2, nickname2,
                                content2, createTime2, allowReply2);
                        comment.setImages(images2);
                        repliedList.add(comment);
                    }
                    // The long constructor also receives the page counters and the collected
                    // replies, so three entries in "repliedList" give a reply list of size three,
                    // kept in array order.
                    serialcommentModel = new UserSerialCommentModel(id, userId,
                            commentId, parentId, userIcon, nickname, content,
                            createTime, allowReply, totalRows, stockSerialId,
                            stockSerialNickname, page, pageCount, pageSize,
                            repliedList);
                    serialcommentModel.setImages(images);
                }

            }
        } catch (Exception e) {
            // Any failure ends with null here.
            serialcommentModel = null;
            e.printStackTrace();

        }
        return serialcommentModel;

    }

    /**
     * 返回获取评论内容列表信息
     */
    public static List<UserSerialCommentModel> parseSerialCommentList(
            String json) {

        // Created before parsing, so a valid response with an empty "data" array returns an empty
        // list rather than null.
        List<UserSerialCommentModel> serialcommentList = new ArrayList<UserSerialCommentModel>();
        UserSerialCommentModel serialcommentModel = null;
        try {
            JSONObject jb = new JSONObject(json);
            // Page and page count are read once from the top level and copied onto every item:
            // with page 2, pageCount 5 and three entries, each of the three models holds page 2
            // and pageCount 5.
            int page = jb.optInt("page");
            int pageCount = jb.optInt("pageCount");
            if (jb != null) {

                // If "data" is missing or is not an array, data is null and the length call
                // throws, and the catch then replaces the list with null.
                JSONArray data = jb.optJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jo = data.getJSONObject(i);
                    boolean allowReply = jo.optBoolean("allowReply");
                    String commentId = jo.optString("commentId");
                    String content = jo.optString("content");
                    String createTime = jo.optString("createTime");
                    int id = jo.optInt("id");
                    String nickname = jo.optString("nickname");
                    String parentId = jo.optString("parentId");
                    String userIcon = jo.optString("userIcon");
                    String userId = jo.optString("userId");

                    serialcommentModel = new UserSerialCommentModel(id, userId,
                            commentId, parentId, userIcon, nickname, content,
                            createTime, allowReply);
                    serialcommentModel.setPage(page);
                    serialcommentModel.setPageCount(pageCount);
                    serialcommentList.add(serialcommentModel);

                }

            }
        } catch (Exception e) {
            // Setting null discards items already added, so a failure on the fourth of ten
            // elements returns null, not three items.
            serialcommentList = null;
            e.printStackTrace();

        }
        return serialcommentList;

    }

    /**
     * 返回获取回复列表
     */
    public static List<ReplyModel> parseReplyList(String json) {

        // Starts as an empty list, so a "data" array with no elements yields an empty, non-null
        // result.
        List<ReplyModel> replylist = null;
        replylist = new ArrayList<ReplyModel>();
        ReplyModel replyModel = null;
        try {
            JSONObject jb = new JSONObject(json);
            // Paging is taken from the top level and passed into every reply's constructor,
            // together with each reply's own "parentIdPath".
            int page = jb.optInt("page");
            int pageCount = jb.optInt("pageCount");
            if (jb != null) {

                // As in the comment list parser, a missing "data" array makes the loop throw, and
                // the method returns null.
                JSONArray data = jb.optJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jo = data.getJSONObject(i);

                    String auditStatus = jo.optString("auditStatus");
                    String replyContent = jo.optString("replyContent");
                    String createTime = jo.optString("createTime");

                    int id = jo.optInt("id");
                    // The flag is read from the key "delFlag", while the stock reply parsers read
                    // "delflag", so the two response shapes use different keys.
                    int delflag = jo.optInt("delFlag");
                    String nickname = jo.optString("nickname");
                    int orderId = jo.optInt("orderId");
                    // parentId is read as a number here, while the serial comment parsers above
                    // read it as a string.
                    int parentId = jo.optInt("parentId");
                    String parentIdPath = jo.optString("parentIdPath");

                    String status = jo.optString("status");
                    int subjectId = jo.optInt("subjectId");
                    String userId = jo.optString("userId");
                    String userIcon = jo.optString("userIcon");
                    String images = jo.optString("images");

                    // Arguments go in constructor order, which differs from the order the fields
                    // are read (createTime and delflag come before id), so check the constructor
                    // signature when adding a field.
                    replyModel = new ReplyModel(auditStatus, createTime,
                            delflag, id, nickname, orderId, parentId,
                            replyContent, status, subjectId, userId, userIcon,
                            page, pageCount, parentIdPath);
                    replyModel.setImages(images);
                    replylist.add(replyModel);

                }

            }
        } catch (Exception e) {
            // Any exception, including one caused by a single malformed element, returns null for
            // the whole page.
            replylist = null;
            e.printStackTrace();

        }
        return replylist;

    }

    /**
     * 返回获取回复内容
     */
    public static ReplyModel parseReply(String json) {

        // Stays null unless both the JSON and its "data" object can be read.
        ReplyModel replyModel = null;
        try {
            JSONObject jb = new JSONObject(json);
            // Paging values are read from the top level here, but from inside "data" in the detail
            // parser below.
            int page = jb.optInt("page");
            int pageCount = jb.optInt("pageCount");
            if (jb != null) {

                // Unlike optJSONObject, getJSONObject throws when "data" is missing or is not an
                // object, so that case reaches the catch and returns null.
                JSONObject data = jb.getJSONObject("data");

                String auditStatus = data.optString("auditStatus");
                String replyContent = data.optString("replyContent");
                String createTime = data.optString("createTime");

                int id = data.optInt("id");
                int delflag = data.optInt("delFlag");
                String nickname = data.optString("nickname");
                int orderId = data.optInt("orderId");
                int parentId = data.optInt("parentId");
                String parentIdPath = data.optString("parentIdPath");

                String status = data.optString("status");
                int subjectId = data.optInt("subjectId");
                String userId = data.optString("userId");
                String userIcon = data.optString("userIcon");
                String images = data.optString("images");

                replyModel = new ReplyModel(auditStatus, createTime, delflag,
                        id, nickname, orderId, parentId, replyContent, status,
                        subjectId, userId, userIcon, page, pageCount,
                        parentIdPath);
                // The reply receives an empty child list instead of none, so code reading it can
                // iterate without a null check.
                replyModel.setReplyDTOList(new ArrayList<ReplyModel>());
                replyModel.setImages(images);
            }
        } catch (Exception e) {

            replyModel = null;
            e.printStackTrace();

        }
        return replyModel;

    }

    /**
     * 返回获取回复内容
     */
    public static ReplyModel parseReplyDetail(String json) {

        // Follows the same result rules as parseReply: null when "data" is absent or when anything
        // fails.
        ReplyModel replyModel = null;
        try {
            JSONObject jb = new JSONObject(json);

            if (jb != null) {

                JSONObject data = jb.getJSONObject("data");

                String auditStatus = data.optString("auditStatus");
                String replyContent = data.optString("replyContent");
                String createTime = data.optString("createTime");

                int id = data.optInt("id");
                int delflag = data.optInt("delFlag");
                String nickname = data.optString("nickname");
                int orderId = data.optInt("orderId");
                int parentId = data.optInt("parentId");
                String parentIdPath = data.optString("parentIdPath");

                String status = data.optString("status");
                int subjectId = data.optInt("subjectId");
                String userId = data.optString("userId");
                String userIcon = data.optString("userIcon");
                String images = data.optString("images");
                // For this shape, paging is read from inside "data".
                int page = data.optInt("page");
                int pageCount = data.optInt("pageCount");

                replyModel = new ReplyModel(auditStatus, createTime, delflag,
                        id, nickname, orderId, parentId, replyContent, status,
                        subjectId, userId, userIcon, page, pageCount,
                        parentIdPath);
                // Built up front so the parent always ends up with a list, which is empty when
                // there are no children.
                List<ReplyModel> replyDTOList = new ArrayList<ReplyModel>();
                JSONArray json2 = data.optJSONArray("replyDTOList");
                ReplyModel replyModel2;
                // A missing "replyDTOList" skips the loop, so the reply gets an empty child list.
                for (int i = 0; json2 != null && i < json2.length(); i++) {
                    JSONObject jb2 = json2.getJSONObject(i);
                    String auditStatus2 = jb2.optString("auditStatus");
                    String replyContent2 = jb2.optString("replyContent");
                    String createTime2 = jb2.optString("createTime");

                    int id2 = jb2.optInt("id");
                    int delflag2 = jb2.optInt("delFlag");
                    String nickname2 = jb2.optString("nickname");
                    int orderId2 = jb2.optInt("orderId");
                    int parentId2 = jb2.optInt("parentId");

                    String status2 = jb2.optString("status");
                    int subjectId2 = jb2.optInt("subjectId");
                    String userId2 = jb2.optString("userId");
                    String userIcon2 = jb2.optString("userIcon");

                    // Children use the twelve-argument constructor, which takes no page, pageCount
                    // or parentIdPath, and no images are read for them.
                    replyModel2 = new ReplyModel(auditStatus2, createTime2,
                            delflag2, id2, nickname2, orderId2, parentId2,
                            replyContent2, status2, subjectId2, userId2,
                            userIcon2);
                    // Children get a null child list, unlike the parent, so code walking the tree
                    // must handle null at the second level.
                    replyModel2.setReplyDTOList(null);
                    replyDTOList.add(replyModel2);


                }
                // Attached after the loop, so a failure on any child makes the whole method return
                // null rather than a parent with a partial list.
                replyModel.setReplyDTOList(replyDTOList);
                replyModel.setImages(images);
            }
        } catch (Exception e) {

            replyModel = null;
            e.printStackTrace();

        }
        return replyModel;

    }

    /**
     * 根据输入联想返回股票信息
     */
    public static List<StockModel> parseStockList(String json) {

        // Stays null when "data" is missing or is not an array, while a present but empty array
        // gives an empty list.
        List<StockModel> infolist = null;
        StockModel stockModel = null;
        try {
            JSONObject jb = new JSONObject(json);

            if (jb != null) {
                JSONArray data = jb.optJSONArray("data");
                if (data != null) {
                    // Created only once "data" is confirmed to be an array.
                    infolist = new ArrayList<StockModel>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jo = data.getJSONObject(i);
                        String stockCode = jo.optString("stockCode");
                        String stockName = jo.optString("stockName");
                        String stockPinyin = jo.optString("stockPinyin");

                        // Only code, name and pinyin are read from each suggestion entry.
                        stockModel = new StockModel(stockCode, stockName,
                                stockPinyin);
                        infolist.add(stockModel);
                    }

                }
            }
        } catch (Exception e) {
            // The exception is swallowed without printing, so callers see a failed parse only as
            // null.
            infolist = null;

        }

        return infolist;

    }
    /**
     * 返回个股评论树形列表
     */
    public static List<StockReplyModel> parseStockReplyTree(String json) {

        // Null when "data" is absent or parsing fails, while an empty "data" array gives an empty
        // list.
        List<StockReplyModel> replylist = null; 
        StockReplyModel replyModel = null;
        try {
            JSONObject jb = new JSONObject(json);

            if (jb != null) {
                JSONArray data = jb.optJSONArray("data");

                if (data != null) {
                    replylist = new ArrayList<StockReplyModel>();
                    
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jo = data.getJSONObject(i);
                        // commentId is read as an int in the stock parsers, while the serial
                        // comment parsers read it as a string.
                        int commentId = jo.optInt("commentId");
                        String content = jo.optString("content");
                        String createTime = jo.optString("createTime");
                        int delflag = jo.optInt("delflag");
                        int id = jo.optInt("id");
                        String nickname = jo.optString("nickname");
                        int parentId = jo.optInt("parentId");
                        String stockCode = jo.optString("stockCode");

                        String userIcon = jo.optString("userIcon");
                        String userId = jo.optString("userId");
                        String images = jo.optString("images"); 
                        // Each top-level item carries its own page and pageCount here, read from
                        // the item rather than from the response root.
                        int page = jo.optInt("page");
                        int pageCount = jo.optInt("pageCount");

                        replyModel = new StockReplyModel(commentId, content,
                                createTime, delflag, id, nickname, parentId,
                                stockCode, userIcon, userId, images, page,
                                pageCount);
                        // A fresh child list for each top-level item keeps replies from being
                        // shared between comments.
                        List<StockReplyModel> replyDTOList = new ArrayList<StockReplyModel>();
                        JSONArray json2 = jo.optJSONArray("repliedList");
                        StockReplyModel replyModel2;
                        // An item without a "repliedList" array skips the loop and keeps an empty
                        // reply list.
                        for (int j = 0; json2 != null && j < json2.length(); j++) {
                            JSONObject jb2 = json2.getJSONObject(j);
                            int commentId2 = jb2.optInt("commentId");
                            String content2 = jb2.optString("content");
                            String createTime2 = jb2.optString("createTime");
                            int delflag2 = jb2.optInt("delflag");
                            int id2 = jb2.optInt("id");
                            String nickname2 = jb2.optString("nickname");
                            int parentId2 = jb2.optInt("parentId");

                            String stockCode2 = jb2.optString("stockCode");
                            String userIcon2 = jb2.optString("userIcon");
                            String userId2 = jb2.optString("userId");
 
                           // Children get an empty string for images, and their own "images" key
                           // is not read.
                           replyModel2 = new StockReplyModel(commentId2, content2,
                                   createTime2, delflag2, id2, nickname2, parentId2,
                                   stockCode2, userIcon2, userId2, "");
                           // A null reply list on each child makes the tree exactly two levels
                           // deep, so code walking it must null-check at the children.
                           replyModel2.setRepliedList(null);
                           replyDTOList.add(replyModel2);
         
                        }
                        // The parent is added to the result only after its children are complete,
                        // and an exception in any child discards the whole result.
                        replyModel.setRepliedList(replyDTOList);
                        replylist.add(replyModel);
                    }

                }
            }
        } catch (Exception e) {
            // Failure is silent here too: nothing is printed and the caller gets null.
            replylist = null;

        }

        return replylist;

    }
    /**
     * 返回个股评论主评论详情 
     */
    public static StockReplyModel parseStockReply(String json) {
 
        // Stays null unless the response holds a readable "data" object.
        StockReplyModel replyModel = null;  
        try {
            JSONObject jb = new JSONObject(json);
            // getJSONObject throws when "data" is missing or is not an object, and the catch turns
            // that into null; this shape reads no paging and no reply list.
            JSONObject jo = jb.getJSONObject("data");
                        int commentId = jo.optInt("commentId");
                        String content = jo.optString("content");
                        String createTime = jo.optString("createTime");
                        int delflag = jo.optInt("delflag");
                        int id = jo.optInt("id");
                        String nickname = jo.optString("nickname");
                        int parentId = jo.optInt("parentId");
                        String stockCode = jo.optString("stockCode");

                        String userIcon = jo.optString("userIcon");
                        String userId = jo.optString("userId");
                        String images = jo.optString("images"); 

                        // The eleven-argument constructor is used, so no page or pageCount reaches
                        // the model, and images are passed directly rather than through a setter.
                        replyModel = new StockReplyModel(commentId, content,
                                createTime, delflag, id, nickname, parentId,
                                stockCode, userIcon, userId, images);

        } catch (Exception e) {
            // Swallowed without printing, as in parseStockList.
            replyModel = null;

        }
 
        return replyModel;

    }

    
    /**
     * 返回个股评论列表
     */
    public static List<StockReplyModel> parseStockReplyPage(String json) {

        // Starts empty, so a valid response with an empty "data" array returns an empty list.
        List<StockReplyModel> replylist = null;
        replylist = new ArrayList<StockReplyModel>();
        StockReplyModel replyModel = null;
        try {
            JSONObject jb = new JSONObject(json);
            // Page values come from the top level and are passed to every item's constructor: for
            // page 1 and pageCount 4, each item in the list holds 1 and 4.
            int page = jb.optInt("page");
            int pageCount = jb.optInt("pageCount");
            if (jb != null) {

                // A missing "data" array leaves data null, so the loop throws and the method
                // returns null.
                JSONArray data = jb.optJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jo = data.getJSONObject(i);

                    int commentId = jo.optInt("commentId");
                    String content = jo.optString("content");
                    String createTime = jo.optString("createTime");
                    int delflag = jo.optInt("delflag");
                    int id = jo.optInt("id");
                    String nickname = jo.optString("nickname");
                    int parentId = jo.optInt("parentId");
                    String stockCode = jo.optString("stockCode");

                    String userIcon = jo.optString("userIcon");
                    String userId = jo.optString("userId");
                    String images = jo.optString("images"); 
                    // No reply list is read or set for page items; only the flat comment fields
                    // are parsed.
                    replyModel = new StockReplyModel(commentId, content,
                            createTime, delflag, id, nickname, parentId,
                            stockCode, userIcon, userId, images,page,
                            pageCount);
                    replylist.add(replyModel);

                }

            }
        } catch (Exception e) {
            // Items already parsed are discarded, so the caller gets null rather than a partial
            // page.
            replylist = null;
            e.printStackTrace();

        }
        return replylist;

    }
    
    /**
     * 返回个股评论卡片
     */
    public static StockReplyModel parseStockReplyDetail(String json) {

        StockReplyModel replyModel = null;
        try {
            JSONObject jb = new JSONObject(json);

            // optJSONObject returns null for a missing or non-object "data", which skips parsing
            // and returns null without going through the catch.
            JSONObject jo = jb.optJSONObject("data");

            if (jo != null) {

                int commentId = jo.optInt("commentId");
                String content = jo.optString("content");
                String createTime = jo.optString("createTime");
                int delflag = jo.optInt("delflag");
                int id = jo.optInt("id");
                String nickname = jo.optString("nickname");
                int parentId = jo.optInt("parentId");
                String stockCode = jo.optString("stockCode");

                String userIcon = jo.optString("userIcon");
                String userId = jo.optString("userId");
                String images = jo.optString("images");
                // For the card, paging is read from inside "data".
                int page = jo.optInt("page");
                int pageCount = jo.optInt("pageCount");

                replyModel = new StockReplyModel(commentId, content,
                        createTime, delflag, id, nickname, parentId, stockCode,
                        userIcon, userId, images, page, pageCount);
                // Created before the loop so the card always receives a list, even when it is
                // empty.
                List<StockReplyModel> list = new ArrayList<StockReplyModel>();
                JSONArray joArray = jo.optJSONArray("repliedList");
                StockReplyModel model = null;
                // A missing "repliedList" skips the loop, so the card keeps an empty reply list.
                for (int i = 0; joArray != null && i < joArray.length(); i++) {
                    JSONObject json2 = joArray.getJSONObject(i);
                    int commentId2 = json2.optInt("commentId");
                    String content2 = json2.optString("content");
                    
                    String createTime2 = json2.optString("createTime");
                    int delflag2 = json2.optInt("delflag");
                    int id2 = json2.optInt("id");
                    String nickname2 = json2.optString("nickname");
                    int parentId2 = json2.optInt("parentId");
                    
                    String stockCode2 = json2.optString("stockCode");

                    String userIcon2 = json2.optString("userIcon");
                    String userId2 = json2.optString("userId");
                    // Each reply gets an empty images string, and its own "images" key is not
                    // read.
                    model = new StockReplyModel(commentId2, content2,
                            createTime2, delflag2, id2, nickname2, parentId2,
                            stockCode2, userIcon2, userId2, "");
                    model.setRepliedList(null);//去除回复列表
                    list.add(model);
                }
                // Attached only after every reply has parsed, so a bad element in "repliedList"
                // makes the whole card null.
                replyModel.setRepliedList(list);
            }
        } catch (Exception e) {
            // The stack trace is not printed here. Malformed JSON returns null.
            replyModel = null;

        }

        return replyModel;

    }
    /**
     * 返回分享信息，按渠道索引
     */
    public static HashMap<String, ShareModel> parseShareMap(String json) {

        // The map is created before parsing, so a response without a "data" array, or with an
        // empty one, returns an empty map rather than null.
        ShareModel shareModel = null;
        HashMap<String, ShareModel> shareInfoMap = new HashMap<String, ShareModel>();
        try {
            JSONObject jb = new JSONObject(json);

            if (jb != null) {
                JSONArray data = jb.optJSONArray("data");
                if (data != null) {

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jo = data.getJSONObject(i);
                        // A missing "channel" key becomes the empty string, which is still used as
                        // a map key.
                        String channel  = jo.optString("channel");
                        String content  = jo.optString("content");
                        int id  = jo.optInt("id");
                        String logo  = jo.optString("logo");
                        String title  = jo.optString("title");
  
                        String url  = jo.optString("url");
                        String userId = jo.optString("userId");

                        shareModel = new ShareModel(channel, content, id, logo,
                                title, url, userId);
                        // Channel is the key, so for duplicate channels only the last entry is
                        // kept: with channels "a", "b", "a" the map has two keys, and "a" maps to
                        // the third element.
                        shareInfoMap.put(channel, shareModel);
                    }

                }
            }
        } catch (Exception e) {
            // Failure discards entries already added and silently returns null.
            shareInfoMap = null;

        }

        return shareInfoMap;

    }
    
}
