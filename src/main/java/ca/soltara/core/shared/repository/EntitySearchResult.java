/*
 * Wraps the list a repository returns from a search; getData hands back that same list as given.
 */
package ca.soltara.core.shared.repository;

import ca.soltara.core.shared.entity.IEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The entities that a repository found for an EntitySearchCriteria.
 */
public class EntitySearchResult<E extends IEntity> implements Serializable {
    private static final long serialVersionUID = 1L;
    private final List<E> data;

    public EntitySearchResult(final List<E> data) {
        this.data = data;
    }

    public List<E> getData() {
        return data;
    }
}
