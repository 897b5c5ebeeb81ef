// Stand-in for LitePal's org.litepal.crud.ClusterQuery: select / where / order / offset / limit, then find, count
// or an aggregate over the model's table. Conditions are a where clause with ? marks followed by its arguments.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    String[] columns;
    String[] conditions;
    String orderBy;
    Integer limit;
    Integer offset;

    public ClusterQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public ClusterQuery offset(int value) {
        this.offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String range = null;
        if (limit != null || offset != null) {
            // SQLite reads "a,b" as offset a, limit b; no limit means every row after the offset.
            range = (offset == null ? 0 : offset) + "," + (limit == null ? Integer.MAX_VALUE : limit);
        }
        return DataSupport.query(modelClass, columns, conditions, orderBy, range);
    }

    public int count(Class<?> modelClass) {
        return DataSupport.aggregate(modelClass, "count(1)", int.class, conditions);
    }
}
