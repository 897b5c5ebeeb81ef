package base.com.jack.baselibrary.db;

import android.content.ContentValues;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 功能描述 ：Litepal封装工具类，提供增删改查等数据操作
 */

public class DBHelper {

    //查询全部符合条件的对象
    public static final String ALL = "all";
    //查询多个符合条件的对象
    public static final String MULTIPLE = "multiple";
    //查询第一个符合条件的对象
    public static final String FIRST = "first";
    //查询最后一个符合条件的对象
    public static final String LAST = "end";
    //查询某个条件的对象
    public static final String APPOINT = "appoint";

    /**
     * Type限定符
     */
    @StringDef(value = {
            ALL,
            MULTIPLE,
            FIRST,
            LAST
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * 保存对象
     *
     * @return true 添加成功，false 添加失败
     */
    public static <T extends DataSupport> boolean save(T t) {
        return t.save();
    }

    /**
     * 批量保存对象
     */
    public static <T extends DataSupport> void saveAll(List<T> list) {
        DataSupport.saveAll(list);
    }

    /**
     * 删除指定id的对象
     *
     * @return 删除的数据条数
     */
    public static <T extends DataSupport> int delete(Class<T> clazz, long id) {
        return DataSupport.delete(clazz, id);
    }

    /**
     * 删除单个对象
     *
     * @return 删除的数据条数
     */
    public static <T extends DataSupport> int delete(T t) {
        // An object that was never saved returns -1 without touching the database, which keeps
        // "not stored" apart from "0 rows deleted".
        return t.isSaved() ? t.delete() : -1;
    }

    /**
     * 删除符合条件的对象
     * conditions where条件语句，同raw query
     *
     * @return 删除的数据条数
     */
    public static <T extends DataSupport> int deleteWithCondition(Class<T> clazz, String... conditions) {
        // conditions[0] is the where clause with ? placeholders and the remaining elements fill
        // them in order, for example "title = ?", "litepal".
        return DataSupport.deleteAll(clazz, conditions);
    }

    /**
     * 删除所有的对象
     *
     * @return 删除的数据条数
     */
    public static <T extends DataSupport> int deleteAll(Class<T> clazz) {
        return DataSupport.deleteAll(clazz);
    }


    /**
     * 查询符合条件的对象
     * clazz 返回类型
     * id id
     * type
     * FIRST 查询第一个符合条件的对象{@link #FIRST}
     * LAST 查询最后一个符合条件的对象{@link #LAST}
     * APPOINT 查询某个条件的对象{@link #APPOINT}
     */

    @SuppressWarnings("TypeParameterHidesVisibleType")
    public static <T extends DataSupport> T find(Class<T> clazz, long id, @DBHelper.Type String type) {
        T result = null;
        // Callers must pass the constants themselves, because the switch matches on their string
        // values: LAST is "end", so a literal "last" matches nothing. A null type throws
        // NullPointerException. ALL and MULTIPLE are not handled here, so they return null.
        switch (type) {
            case APPOINT:
                result = DataSupport.find(clazz, id);
                break;
            case FIRST:
                result = DataSupport.findFirst(clazz);
                break;
            case LAST:
                result = DataSupport.findLast(clazz);
                break;
        }
        return result;
    }

    /**
     * 查询所有==》批量查询
     *
     * @param tClass 数据库中对应javabean的作为参数取值
     */
    @SuppressWarnings({"TypeParameterHidesVisibleType", "unchecked"})
    public static <T extends DataSupport> List<T> findAll(Class<T> tClass, long[] results, @DBHelper.Type String type) {
        List<T> rList = null;
        // Only ALL and MULTIPLE fill the list, and any other type returns null. The results ids
        // are read only for MULTIPLE.
        switch (type) {
            case ALL:
                rList = DataSupport.findAll(tClass);
                break;
            case MULTIPLE:
                rList = DataSupport.findAll(tClass, results);
                break;
        }
        return rList;
    }

    /**
     * @param tClass        数据库中对应javabean的作为参数取值
     * @param columns       查询的字段
     * @param conditions    where语句
     * @param orderBy       升序或降序
     * @param limitQuantity 查询的个数
     * @param offsetIndex   从第几个元素开始取数据
     * @return 查询结果集
     */
    @SuppressWarnings({"unchecked", "TypeParameterHidesVisibleType"})
    public static <T extends DataSupport> List<T> find(Class<T> tClass, String[] columns,
                                                      String[] conditions, String orderBy,
                                                      int limitQuantity, int offsetIndex
    ) {
        // Rows are filtered by conditions, then offsetIndex rows are skipped and at most
        // limitQuantity are returned. Offset 20 with limit 10 yields rows 21 to 30.
        return DataSupport.select(columns).where(conditions).order(orderBy).offset(offsetIndex).limit(limitQuantity).find(tClass);
    }

    /**
     * 更新单个对象
     * values 要更新的ContentValues对象，数据库对应的key,values
     * id 要更新的记录的id
     *
     * @return 更新的数据条数
     */
    public static <T extends DataSupport> int update(Class<T> clazz, ContentValues values, int id) {
        // The id is an int here, while delete and update(T, long) take long ids.
        return DataSupport.update(clazz, values, id);
    }

    /**
     * 更新单个对象
     * id 要更新的记录id
     *
     * @return 更新的数据条数
     */
    public static <T extends DataSupport> int update(T t, long id) {
        return t.update(id);
    }

    /**
     * 更新多个对象
     * values 要更新的ContentValues对象
     * conditions where条件语句，同raw query
     *
     * @return 更新的数据条数
     */
    public static <T extends DataSupport> int updateAll(Class<T> clazz, ContentValues values, String... conditions) {
        return DataSupport.updateAll(clazz, values, conditions);
    }

    /**
     * 更新多个对象
     * conditions where条件语句，同raw query，where(“title = ? and content > ?”,”litepal”,”150”)
     * 把title=litepal and content>150的纪录批量修改
     *
     * @return 更新的数据条数
     */
    public static <T extends DataSupport> int updateAll(T t, String... conditons) {
        // The fields changed on t are written to every row matching conditions. With no
        // conditions, every row is updated.
        return t.updateAll(conditons);
    }

    /**
     * 更新所有纪录
     */
    public static <T extends DataSupport> int updateAll(Class<T> clazz, ContentValues values) {
        return DataSupport.updateAll(clazz, values);
    }

    /**
     * 把指定的column更新为默认值
     *
     * @return 更新的数据条数，isToDefault为false时返回-1
     */
    public static <T extends DataSupport> int updateAll(T t, String[] columns, boolean isToDefault) {
        // When isToDefault is false nothing is written, and -1 separates this case from an update
        // that matched 0 rows.
        if (!isToDefault) return -1;
        else {
            // Each listed column is marked for reset, and then updateAll with no conditions writes
            // the defaults to every row of the table.
            for (String column : columns) {
                t.setToDefault(column);
            }
            return t.updateAll();
        }
    }

    /**
     * 查询数据表中数据的条数
     *
     * @param clazz      javabean
     * @param conditions where字句
     * @return 数据库总数
     */
    public static <T extends DataSupport> int count(Class<T> clazz, String... conditions) {
        // With no conditions this counts every row in the table.
        return DataSupport.where(conditions).count(clazz);
    }

    /**
     * 数据库数据的总和
     *
     * @param clazz      javabean
     * @param columnName 求和的列
     * @param type       求和的列类型，支持int.class, float.class
     * @return 求和的列的总和
     */
    public static <T extends DataSupport> int sum(Class<T> clazz, String columnName, Class type) {
        return ((Number) DataSupport.sum(clazz, columnName, type)).intValue();
    }

    /**
     * 返回数据库平均值
     *
     * @param clazz      javabean
     * @param columnName 求平均值的列
     * @return 求平均值的列的平均值
     */
    public static <T extends DataSupport> double average(Class<T> clazz, String columnName) {
        return DataSupport.average(clazz, columnName);
    }

    /**
     * 返回数据库中最大值
     *
     * @param clazz      javabean
     * @param columnName 求最大值的列
     * @param type       求最大值的列类型，支持int.class, float.class
     * @return 最大值
     */
    public static <T extends DataSupport> double max(Class<T> clazz, String columnName, Class type) {
        return ((Number) DataSupport.max(clazz, columnName, type)).doubleValue();
    }

    /**
     * 返回数据库最小值
     * 同max
     */
    public static <T extends DataSupport> double min(Class<T> clazz, String columnName, Class type) {
        return ((Number) DataSupport.min(clazz, columnName, type)).doubleValue();
    }
}
