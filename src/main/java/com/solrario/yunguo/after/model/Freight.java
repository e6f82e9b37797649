/*
 * Plain data holder for a freight template. Apart from the integer template_id, every field, flags
 * included, is kept as a string.
 */
package com.solrario.yunguo.after.model;

public class Freight {
    public String is_default_tpl;
    public String is_free;
    public String is_used;
    public int template_id;
    public String template_name;
    public String seller_id;
    public String deliver_type_str;
    public String deliver_type;
    public String valuation_type_str;
    public String valuation_type;
    public String regionJson;
    public String is_deleted;
}
