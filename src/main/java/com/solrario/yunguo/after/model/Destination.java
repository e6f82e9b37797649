/*
 * Plain data holder for a page's route: id, URL, class name, module and flags.
 */
package com.solrario.yunguo.after.model;

public class Destination {
    public boolean isFragment;
    public boolean needLogin;
    public boolean asStarter;
    public int id;
    public String pageUrl;
    public String className;
    public String module;
}
