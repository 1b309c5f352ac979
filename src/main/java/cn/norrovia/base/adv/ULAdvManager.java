/*
 * Static registry of ad objects: each is listed under its main name and also indexed by its own ad
 * key.
 */
package cn.norrovia.base.adv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ULAdvManager {

    public static final Map<String, ArrayList<ULAdvObjectBase>> mainName_2_advObjectList = new HashMap<>();

    private static final Map<String, ULAdvObjectBase> advKey_2_advObject = new HashMap<>();

    /**
     * Adding a key twice keeps both objects in the main-name list, but the key then finds only the
     * latest one.
     */
    public static void addAdvObject(String mainName, String advKey, ULAdvObjectBase advObject) {
        mainName_2_advObjectList.computeIfAbsent(mainName, k -> new ArrayList<>()).add(advObject);
        advKey_2_advObject.put(advKey, advObject);
    }

    public static ULAdvObjectBase getAdvObjectByAdvKey(String advKey) {
        return advKey_2_advObject.get(advKey);
    }
}
