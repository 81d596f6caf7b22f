/*
 * An object identified by a Key, whose members are found by path or name.
 */
package ca.soltara.core.shared.entity;

public interface IEntity extends IObject {

    Key getKey();

    void setKey(Key key);

    IObject getMember(Path path);

    IObject getMember(String memberName);
}
