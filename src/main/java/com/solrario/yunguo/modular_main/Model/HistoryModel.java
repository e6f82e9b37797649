package com.solrario.yunguo.modular_main.Model;

/**
 * A row of a member's remaining uses; RemainFragment declares lists of them and fills none.
 */
public class HistoryModel {
}
