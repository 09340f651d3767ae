/*
 * Holds the attachments table name, its column-name constants and a column-definition string for
 * that table. The column order in CREATE_TABLE_QUERY matches the ten columns that the attachment
 * insert and update statements in AttachmentDao_Impl bind, with the autoincrement _id first.
 */
package com.obdetia.android.room;

public class AttachmentEntityConstant {
    public static final String TABLE_NAME = "attachments";
    /**
     * Contains only the parenthesized column list, beginning with " (" and carrying no CREATE
     * TABLE keyword or table name, so a caller must put those in front. _id is written literally
     * because ColumnName has no constant for it.
     */
    public static final String CREATE_TABLE_QUERY = new StringBuilder()
            .append(" (")
            .append(" _id")
            .append(" INTEGER ")
            .append(" PRIMARY KEY AUTOINCREMENT ")
            .append(" NOT NULL ")
            .append(" , ")
            .append(ColumnName.ATTACHMENT_ID)
            .append(" INTEGER ")
            .append(" , ")
            .append(ColumnName.NAME)
            .append(" TEXT ")
            .append(" , ")
            .append(ColumnName.LINK)
            .append(" TEXT ")
            .append(" , ")
            .append(ColumnName.TYPE)
            .append(" TEXT ")
            .append(" , ")
            .append(ColumnName.LINKABLE_ID)
            .append(" INTEGER ")
            .append(" , ")
            .append(ColumnName.LINKABLE_TYPE)
            .append(" TEXT ")
            .append(" , ")
            .append(ColumnName.LOCAL_LINK)
            .append(" TEXT ")
            .append(" , ")
            .append(ColumnName.ATTACHMENT_URI)
            .append(" TEXT ")
            .append(" , ")
            .append(ColumnName.SYNC_PENDING)
            .append(" INTEGER ")
            .append(" ) ").toString();

    /**
     * sync_pending is declared INTEGER and holds a boolean as 1 or 0, or NULL, which is how the
     * attachment DAO binds it.
     */
    public static class ColumnName {
        public static final String ATTACHMENT_ID = "attachment_id";
        public static final String NAME = "name";
        public static final String LINK = "link";
        public static final String TYPE = "type";
        public static final String LINKABLE_ID = "linkable_id";
        public static final String LINKABLE_TYPE = "linkable_type";
        public static final String LOCAL_LINK = "local_link";
        public static final String SYNC_PENDING = "sync_pending";
        public static final String ATTACHMENT_URI = "attachment_uri";
    }
}
