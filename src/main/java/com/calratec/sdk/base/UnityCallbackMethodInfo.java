package com.calratec.sdk.base;

/**
 * The engine target registered for one callback index: the GameObject and the method that
 * UnityPlayer.UnitySendMessage is called with.
 */
public class UnityCallbackMethodInfo {
    public int methodID;
    public String gameobjectName;
    public String motholdName;
}
