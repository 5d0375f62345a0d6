package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ForwardingObject;
import com.google.common.collect.Table;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A table which forwards its method calls to another table.
 */
@GwtCompatible
public abstract class DelegatingTable<R, C, V> extends ForwardingObject implements Table<R, C, V> {
    public abstract Table<R, C, V> delegateTable();

    @Override
    public abstract Object delegate();

    @Override
    public Set<Cell<R, C, V>> cellSet() {
        return delegateTable().cellSet();
    }

    @Override
    public abstract void clear();

    @Override
    public Map<R, V> column(C columnKey) {
        return delegateTable().column(columnKey);
    }

    @Override
    public Set<C> columnKeySet() {
        return delegateTable().columnKeySet();
    }

    @Override
    public Map<C, Map<R, V>> columnMap() {
        return delegateTable().columnMap();
    }

    @Override
    public boolean contains(Object rowKey, Object columnKey) {
        return delegateTable().contains(rowKey, columnKey);
    }

    @Override
    public boolean containsColumn(Object columnKey) {
        return delegateTable().containsColumn(columnKey);
    }

    @Override
    public boolean containsRow(Object rowKey) {
        return delegateTable().containsRow(rowKey);
    }

    @Override
    public boolean containsValue(Object value) {
        return delegateTable().containsValue(value);
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || delegateTable().equals(obj);
    }

    @Override
    public V get(Object rowKey, Object columnKey) {
        return delegateTable().get(rowKey, columnKey);
    }

    @Override
    public int hashCode() {
        return delegateTable().hashCode();
    }

    @Override
    public boolean isEmpty() {
        return delegateTable().isEmpty();
    }

    @Override
    @CanIgnoreReturnValue
    public abstract V put(R rowKey, C columnKey, V value);

    @Override
    public abstract void putAll(Table<? extends R, ? extends C, ? extends V> table);

    @Override
    @CanIgnoreReturnValue
    public abstract V remove(Object rowKey, Object columnKey);

    @Override
    public Map<C, V> row(R rowKey) {
        return delegateTable().row(rowKey);
    }

    @Override
    public Set<R> rowKeySet() {
        return delegateTable().rowKeySet();
    }

    @Override
    public Map<R, Map<C, V>> rowMap() {
        return delegateTable().rowMap();
    }

    @Override
    public int size() {
        return delegateTable().size();
    }

    @Override
    public Collection<V> values() {
        return delegateTable().values();
    }
}
