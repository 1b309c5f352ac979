/*
 * Ad object registered with ULAdvManager: showAdv takes a request's JSON, and
 * receiveMainClassInitState takes an init flag.
 */
package cn.norrovia.base.adv;

import com.eclipsesource.json.JsonObject;

public abstract class ULAdvObjectBase {

    public abstract void showAdv(JsonObject jsonObject);

    public abstract void receiveMainClassInitState(boolean isInitState);
}
