/*
 * Holds a permission name built by appending .permission.C2D_MESSAGE to the package string,
 * exposed as a nested constant.
 */
package cyvolia.studio.baocongan;

/**
 * 类描述：Java 实现清单（permission）
 */
public final class Manifest {
    /**
     * Java 构造方法
     */
    public Manifest() {
    }

    public static final class permission {

        /**
         * C2D_MESSAGE 权限
         */
        public static final String C2D_MESSAGE = "cyvolia.studio.baocongan" + ".permission.C2D_MESSAGE";
    }
}
