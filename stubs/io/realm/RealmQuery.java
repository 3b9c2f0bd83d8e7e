/* Stand-in for Realm's RealmQuery (io.realm:realm-android-library): filters, groups and sorts
   the objects of the in-memory store; see README. */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * Conditions are joined by AND; or() starts another alternative of the current group, so AND
 * binds tighter than OR; not() negates the next condition or group. Sorts and distinct apply in
 * the order given.
 */
public class RealmQuery<E> {

    private static final Object BEGIN = new Object(), END = new Object(), OR = new Object(), NOT = new Object();

    final BaseRealm realm;
    final RealmObjectSchema table;
    /** The results this query narrows, if made by RealmResults.where(). */
    private final RealmResults<E> base;
    private final List<Object> tokens = new ArrayList<>();
    private final List<UnaryOperator<List<RealmObject>>> ordering = new ArrayList<>();
    private int depth;

    RealmQuery(BaseRealm realm, RealmObjectSchema table, RealmResults<E> base) {
        this.realm = realm;
        this.table = table;
        this.base = base;
    }

    RealmQuery<E> copy() {
        RealmQuery<E> copy = new RealmQuery<>(realm, table, base);
        copy.tokens.addAll(tokens);
        copy.ordering.addAll(ordering);
        return copy;
    }

    /** A condition on one field; equal, when not null, is a value the field must equal exactly. */
    private static final class Condition implements Predicate<RealmObject> {
        final RealmObjectSchema table;
        final String field;
        final Predicate<Object> test;
        final Object equal;

        Condition(RealmObjectSchema table, String field, Predicate<Object> test, Object equal) {
            this.table = table;
            this.field = field;
            this.test = test;
            this.equal = equal;
        }

        @Override
        public boolean test(RealmObject object) {
            return test.test(table.get(object, field));
        }
    }

    private RealmQuery<E> add(String field, Predicate<Object> test) {
        return add(field, test, null);
    }

    private RealmQuery<E> add(String field, Predicate<Object> test, Object equal) {
        table.checkField(field);
        tokens.add(new Condition(table, field, test, equal));
        return this;
    }

    // ---- conditions

    public RealmQuery<E> equalTo(String field, String value) {
        return add(field, v -> Objects.equals(v, value), value);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(field, v -> same(v, value), value);
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return add(field, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> in(String field, String[] values) {
        return in(field, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String field, String[] values, Case casing) {
        // An empty array matches nothing, as in Realm 10.
        Set<String> set = new HashSet<>();
        for (String value : values == null ? new String[0] : values) {
            set.add(value == null || casing == Case.SENSITIVE ? value : value.toLowerCase());
        }
        return add(field, v -> set.contains(v == null || casing == Case.SENSITIVE ? v : ((String) v).toLowerCase()));
    }

    public RealmQuery<E> isNull(String field) {
        return add(field, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String field) {
        return add(field, Objects::nonNull);
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return add(field, v -> v != null && fold(v, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> greaterThan(String field, double value) {
        return add(field, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String field, Date value) {
        return add(field, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> lessThan(String field, double value) {
        return add(field, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String field, Date value) {
        return add(field, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, double value) {
        return add(field, v -> v != null && compare(v, value) <= 0);
    }

    // ---- groups

    public RealmQuery<E> beginGroup() {
        tokens.add(BEGIN);
        depth++;
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (depth == 0) {
            throw new UnsupportedOperationException("Unbalanced endGroup()");
        }
        tokens.add(END);
        depth--;
        return this;
    }

    public RealmQuery<E> or() {
        tokens.add(OR);
        return this;
    }

    public RealmQuery<E> not() {
        tokens.add(NOT);
        return this;
    }

    // ---- order

    public RealmQuery<E> sort(String field) {
        return sort(new String[]{field}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String field, Sort order) {
        return sort(new String[]{field}, new Sort[]{order});
    }

    public RealmQuery<E> sort(String field1, Sort order1, String field2, Sort order2) {
        return sort(new String[]{field1, field2}, new Sort[]{order1, order2});
    }

    private RealmQuery<E> sort(String[] fields, Sort[] orders) {
        Comparator<RealmObject> comparator = (a, b) -> 0;
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            table.checkField(field);
            Comparator<RealmObject> byField = (a, b) -> compare(table.get(a, field), table.get(b, field));
            comparator = comparator.thenComparing(orders[i] == Sort.DESCENDING ? byField.reversed() : byField);
        }
        Comparator<RealmObject> order = comparator;
        ordering.add(rows -> {
            rows.sort(order);
            return rows;
        });
        return this;
    }

    /** Keeps the first object of each value of the field. */
    public RealmQuery<E> distinct(String field) {
        table.checkField(field);
        ordering.add(rows -> {
            Set<Object> seen = new HashSet<>();
            List<RealmObject> kept = new ArrayList<>();
            for (RealmObject row : rows) {
                if (seen.add(RealmObjectSchema.key(table.get(row, field)))) {
                    kept.add(row);
                }
            }
            return kept;
        });
        return this;
    }

    // ---- results

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(copy());
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        realm.checkOpen();
        List<RealmObject> rows = evaluate();
        return rows.isEmpty() ? null : (E) rows.get(0);
    }

    public Number max(String field) {
        return aggregate(field, (a, b) -> compare(a, b) >= 0 ? a : b);
    }

    /** Sums as Long for integer fields, as Double otherwise; 0 when nothing matches. */
    Number sum(String field) {
        Number sum = aggregate(field, (a, b) -> a instanceof Double || b instanceof Double ? a.doubleValue() + b.doubleValue() : (Number) (a.longValue() + b.longValue()));
        return sum != null ? sum : "INTEGER".equals(RealmObjectSchema.kind(table.types.get(field))) ? (Number) 0L : (Number) 0d;
    }

    /** Over the non-null values; integers as Long, floats and doubles as Double; null when none. */
    private Number aggregate(String field, java.util.function.BinaryOperator<Number> combine) {
        realm.checkOpen();
        table.checkField(field);
        String kind = RealmObjectSchema.kind(table.types.get(field));
        if (!"INTEGER".equals(kind) && !"FLOAT".equals(kind) && !"DOUBLE".equals(kind)) {
            throw new IllegalArgumentException("Field '" + field + "' is not a number field.");
        }
        Number result = null;
        for (RealmObject row : evaluate()) {
            Number value = (Number) table.get(row, field);
            if (value != null) {
                value = "INTEGER".equals(kind) ? (Number) value.longValue() : (Number) value.doubleValue();
                result = result == null ? value : combine.apply(result, value);
            }
        }
        return result;
    }

    // ---- evaluation

    List<RealmObject> evaluate() {
        if (depth != 0) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        List<RealmObject> source = base != null ? base.rows() : byPrimaryKey();
        int[] position = {0};
        Predicate<RealmObject> predicate = parseOr(position);
        List<RealmObject> rows = new ArrayList<>();
        for (RealmObject row : source) {
            if (predicate.test(row)) {
                rows.add(row);
            }
        }
        for (UnaryOperator<List<RealmObject>> step : ordering) {
            rows = step.apply(rows);
        }
        return rows;
    }

    /** All rows, or only the one to look at when the conditions are all ANDed and fix the primary key. */
    private List<RealmObject> byPrimaryKey() {
        for (Object token : tokens) {
            if (!(token instanceof Condition)) {
                return table.rows;
            }
        }
        for (Object token : tokens) {
            Condition condition = (Condition) token;
            if (condition.equal != null && condition.field.equals(table.primaryKey)) {
                RealmObject row = table.byPrimaryKey.get(RealmObjectSchema.key(condition.equal));
                return row == null ? Collections.emptyList() : Collections.singletonList(row);
            }
        }
        return table.rows;
    }

    private Predicate<RealmObject> parseOr(int[] position) {
        Predicate<RealmObject> predicate = parseAnd(position);
        while (position[0] < tokens.size() && tokens.get(position[0]) == OR) {
            position[0]++;
            predicate = predicate.or(parseAnd(position));
        }
        return predicate;
    }

    private Predicate<RealmObject> parseAnd(int[] position) {
        Predicate<RealmObject> predicate = row -> true;
        while (position[0] < tokens.size() && tokens.get(position[0]) != OR && tokens.get(position[0]) != END) {
            predicate = predicate.and(parseTerm(position));
        }
        return predicate;
    }

    @SuppressWarnings("unchecked")
    private Predicate<RealmObject> parseTerm(int[] position) {
        Object token = tokens.get(position[0]++);
        if (token == NOT) {
            return parseTerm(position).negate();
        }
        if (token == BEGIN) {
            Predicate<RealmObject> group = parseOr(position);
            position[0]++;
            return group;
        }
        return (Predicate<RealmObject>) token;
    }

    // ---- values

    private static String fold(Object value, Case casing) {
        return casing == Case.INSENSITIVE ? ((String) value).toLowerCase() : (String) value;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return Objects.equals(a, b);
    }

    /**
     * Orders values of one field: null first, numbers by value, strings ignoring case first,
     * then by case.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if ((a instanceof Long || a instanceof Integer) && (b instanceof Long || b instanceof Integer)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) {
            int c = ((String) a).compareToIgnoreCase((String) b);
            return c != 0 ? c : ((String) a).compareTo((String) b);
        }
        return ((Comparable) a).compareTo(b);
    }
}
