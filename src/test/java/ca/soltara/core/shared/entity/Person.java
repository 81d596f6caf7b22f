package ca.soltara.core.shared.entity;

import ca.soltara.core.shared.entity.annotations.RootEntity;

/**
 * A test entity with a member of each kind.
 */
@RootEntity
public interface Person extends EntityFactoryTest.Named {

    Address address();

    IList<Address> addresses();

    ISet<IPrimitive<String>> tags();

    Person manager();
}
