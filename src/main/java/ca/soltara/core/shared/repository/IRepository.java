/*
 * Storage contract for one entity type: add, modify, delete and find by Key, plus search by
 * criteria.
 */
package ca.soltara.core.shared.repository;

import ca.soltara.core.shared.entity.IEntity;
import ca.soltara.core.shared.entity.Key;

public interface IRepository<E extends IEntity> {

    void add(E entity);

    E modify(E entity);

    boolean delete(final Key key);

    E find(final Key key);

    EntitySearchResult<E> find(final EntitySearchCriteria<E> criteria);

}
