/*
 * Keeps the server base address and the request paths in Path, and parameter name strings such as
 * start, count and game_id in Key, all as string constants so callers share one spelling of each.
 * Path entries are plain strings that are kept exactly as written; some begin with a slash and
 * most do not.
 */
package com.quarimex.timetravelman.config;

public class UrlConfig {
    public static class Path {
        /**
         * Ends with a slash, while several paths below also begin with one; any code that joins
         * them must handle both forms.
         */
        public static final String BASE_URL = "https://api.app.example/";

        public static final String HOT_COMMENT = "/game/comment/hot";//评论精选接口
        public static final String SEND_SUGGEST = "game/misc/suggest";//发送反馈建议

        public static final String VALIDATE_PHONE_CODE = "user/phone/validate";//验证码验证接口
        public static final String PHONE_CODE = "user/phone/code";//获取手机验证码

        public static final String USER_INFO = "user/login"; //用户信息
        public static final String PEOPLE_LIKE = "game/discuss/post/like"; //是否喜欢接口
        /**
         * Status, add and remove paths under game/like; the constant names are used as they stand.
         */
        public static final String THING_ANARCHY = "game/like/status";
        public static final String THING_ANARCHY_DONE = "game/like/add";
        public static final String NO_THING_ANARCHY = "game/like/remove";

        public static final String DISCUSS_COMMENT_STATUS = "game/discuss/post/like/status";
        public static final String REMOVE_COMMENT = "game/comment/remove";

        /**
         * Begins with a slash, like VALIDATE_LOGIN, UPDATE_NICKNAME, NEW_HOME_PAGE and a few
         * others, unlike the neighbouring discussion paths.
         */
        public static final String GAME_DISCUSS_ADD = "/game/discuss/post/add"; //话题新增接口
        public static final String GAME_DISCUSS_LIST = "game/discuss/post/list"; //话题列表接口
        public static final String GAME_DISCUSS_TAGS = "game/discuss/tags"; //话题标签接口
        public static final String MINE_SHARE = "game/misc/app/share"; //分享

        public static final String VALIDATE_LOGIN = "/user/phone/validate_login"; //验证码登录
        public static final String UPDATE_NICKNAME = "/user/update/name"; //修改昵称
        public static final String OWN_TOPIC = "game/discuss/post/own"; //我的所有动态接口
        public static final String NOTICE_PAGE = "game/msg/default_msg";
        public static final String UPDATE_HEADIMAGE = "user/update/avatar"; //上传头像
        public static final String IMAGE_UPLOAD = "game/misc/image_upload"; //头像二进制上传



        /**
         * Three separate home-related paths exist: this one, GAME_LIST and NEW_HOME_PAGE, each
         * with its own value.
         */
        public static final String MAIN_PAGE = "game/misc/main_page"; //首页接口获取游戏列表

        public static final String LOADING = "product/misc/loading"; //游戏开始前获取游戏信息

        public static final String GAME_LIST = "game/list"; //首页游戏列表接口

        public static final String GAME_LIST_BANNER = "game/misc/banner"; //首页游戏列表Banner访问地址

        public static final String GAME_DETAIL = "game/detail"; //游戏详细信息

        public static final String COMMENT_LIST = "game/comment/list"; //首页游戏评论显示接口
        public static final String GAME_COMMENT_ADD = "game/comment/add"; //游戏评论

        public static final String GAME_ENDINE = "game/misc/chap_engine"; //开启游戏引擎接口
        public static final String GAME_MOJO = "game/mojo";

        public static final String TEXT_CAROUSEL = "game/misc/text_banner";

        /**
         * Comment list and detail paths for a single discussion post, both under
         * game/discuss/post.
         */
        public static final String DISCUSS_COMMENT = "game/discuss/post/comment/list";
        public static final String DISCUSS_DETAIL = "game/discuss/post/detail";
        public static final String GAME_USER_GUIDE = "/game/msg/user_guide";//新手引导
        public static final String STAT_NORMAL = "game/stat/normal";
        public static final String MSG_SYS_LIST = "game/msg/sys/list";//公告列表
        public static final String MSG_SYS_READ = "game/msg/sys/read";//公告已读状态
        public static final String MSG_POST_LIST = "game/msg/post/list";//消息列表
        public static final String MSG_POST_READ = "game/msg/post/read";//消息已读状态
        public static final String CHARACTER_FRIEND = "game/character/friend";
        public static final String CHARACTER_SHARE = "game/character/share";

        public static final String NEW_HOME_PAGE = "/game/characters";//新加首页

        public static final String PHONE_VALIDATE_REGISTER = "/user/phone/validate_register";
        public static final String ANONYMOUS_LOGIN = "/game/anonymous/login";//匿名用户登录

        public static final String UPDATE_INFO = "/game/update/info";//动态用户信息

        public static final String REPLY_COMMENT = "game/discuss/post/comment/add";//回复评论

        /**
         * Removes a discussion post; separate from REMOVE_COMMENT, which lives under game/comment.
         */
        public static final String DISCUSS_COMMENT_REMOVE = "game/discuss/post/remove";

    }


    /**
     * Several keys share a value. GAME_COMMENT_START and GAME_DISCUSSION_START are both start, and
     * both COUNT keys are count, so changing one constant affects only the requests that use that
     * constant.
     */
    public static class Key {

        public static final String GAME_COMMENT_START = "start"; //评论精选Start and Count
        public static final String GAME_COMMENT_COUNT = "count"; //评论精选Start and Count
        public static final String GAME_DISCUSSION_START = "start";
        public static final String GAME_DISCUSSION_COUNT = "count";

        /**
         * Parameter name that carries a game id.
         */
        public static final String GAME_DEATIL_KEY = "game_id";

        /**
         * post_id, type and tag are the parameter names used with discussion requests.
         */
        public static final String DISCUSSION_POST_ID = "post_id"; //话题post_id
        public static final String DISCUSSION_TYPE = "type"; //话题type
        public static final String DISCUSSION_TAG = "tag"; //话题tag
    }
}
