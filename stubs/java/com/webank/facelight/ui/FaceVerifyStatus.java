// Stand-in for the WeBank face verification SDK (not served; camera liveness check in the maker's cloud).
package com.webank.facelight.ui;

public final class FaceVerifyStatus {
    public enum Mode { ACT }
}
