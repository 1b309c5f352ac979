/*
 * Contract for a module that NorroViaManager.init builds by reflection and starts through
 * onInitModule; an implementing class needs a public no-argument constructor.
 */
package cn.norrovia.base.adv;

import com.eclipsesource.json.JsonObject;

public abstract class ULAdvBase {

    public abstract void onInitModule();

    public abstract void onDisposeModule();

    public abstract JsonObject onResultChannelInfo(JsonObject jsonObject);

    public abstract String onJsonRpcCall(String s);

    public abstract String onJsonAPI(String s);

    public abstract void addListener();

    public abstract void notifyInitState(boolean isInitState);
}
