/*
 * Fulfils the Model role by handing every field and the callback, unchanged, to the shared
 * CharacterFriendUtils instance, which performs the call and invokes the callback.
 */
package com.quarimex.timetravelman.ui.homepage.characterfriend;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.characterfriend.CharacterFriendUtils;

public class CharacterFriendModel implements CharacterFriendContract.Model {

    @Override
    public void getData(String char_id, String user_id, String userid, String device_id, String token, String chanle, int version, String device_type, CharacterFriendUtils.HttpCallback<ConnectedJavaBean> callback) {
        CharacterFriendUtils.getInstance().getCharacterFriend(char_id, user_id, userid,device_id,token, chanle,version,device_type, callback);
    }
}
