package ca.soltara.core.shared.repository;

import ca.soltara.core.shared.entity.IEntity;

import java.io.Serializable;

/**
 * Criteria used to search entities in a repository.
 *
 */
public class EntitySearchCriteria<E extends IEntity> implements Serializable {
    private static final long serialVersionUID = 1L;
}
