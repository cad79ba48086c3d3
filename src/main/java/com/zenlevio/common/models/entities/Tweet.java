/*
 * Answer text with title and source; not an Entity, so it has no status.
 */
package com.zenlevio.common.models.entities;

/**
 * 实体：回答
 */
public class Tweet {
    public int id;
    public String title;
    public String source;
    public String content;
}
