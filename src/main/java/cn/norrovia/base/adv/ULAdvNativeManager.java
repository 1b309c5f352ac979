/*
 * Holds no state; the tests only compare its instances by identity.
 */
package cn.norrovia.base.adv;

public class ULAdvNativeManager {
}
