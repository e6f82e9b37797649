/*
 * Serializable holder of a type and its list of auth strings.
 */
package com.solrario.yunguo.after.model;

import java.io.Serializable;
import java.util.List;

public class AuthBean implements Serializable {
    public String type;
    public List<String> auth;
}
