// Stand-in for LitePal, not served on Maven Central: only the members this app calls.
package org.litepal.crud;

import java.util.List;

/**
 * A query started by DataSupport.where(...): the condition and its arguments, plus an optional
 * ORDER BY, run against a model's table by find().
 */
public class ClusterQuery {

    private final String[] conditions;

    private String orderBy;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * Sets the ORDER BY part, for example "id desc".
     */
    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    /**
     * Rows of the model's table matching the condition; an empty list when none match.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, orderBy, null);
    }
}
