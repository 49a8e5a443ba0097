/*
 * Fulfils the Model role by passing all fields and the callback, unchanged, to the shared
 * CharacterShareUtils instance, which makes the call and invokes the callback.
 */
package com.quarimex.timetravelman.ui.homepage.charactershare;

import com.quarimex.timetravelman.bean.ConnectedJavaBean;
import com.quarimex.timetravelman.utils.homepackage.charactershare.CharacterShareUtils;

public class CharacterShareModel implements CharacterShareContract.Model {

    @Override
    public void getData(String char_id, String user_id, String userid, String device_id, String token, String chanle, int version, String device_type, CharacterShareUtils.HttpCallback<ConnectedJavaBean> callback) {
        CharacterShareUtils.getInstance().getCharacterShare(char_id, user_id, userid,device_id,token, chanle,version,device_type, callback);
    }

}
