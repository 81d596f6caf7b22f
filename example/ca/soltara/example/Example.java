/*
 * Declares two entity interfaces, fills a Customer through its member accessors, and prints each
 * member's path and value and the meta data's member names. It then keeps the customer in an
 * in-memory repository and reads it back by the key that create gave it. EntityProcessor generates
 * Customer_Impl for the @RootEntity interface, and City_Impl because city() returns City.
 */
package ca.soltara.example;

import ca.soltara.core.shared.entity.EntityFactory;
import ca.soltara.core.shared.entity.IEntity;
import ca.soltara.core.shared.entity.IList;
import ca.soltara.core.shared.entity.IObject;
import ca.soltara.core.shared.entity.IPrimitive;
import ca.soltara.core.shared.entity.PrimitiveImpl;
import ca.soltara.core.shared.entity.annotations.RootEntity;
import ca.soltara.core.shared.essential.LogicalDate;
import ca.soltara.core.shared.repository.RepositoryImpl;

/**
 * Creates a customer, prints its members, stores it and finds it back by its key.
 */
public class Example {

    @RootEntity
    public interface Customer extends IEntity {

        IPrimitive<String> name();

        IPrimitive<Boolean> active();

        IPrimitive<LogicalDate> since();

        City city();

        IList<IPrimitive<String>> phones();
    }

    public interface City extends IEntity {

        IPrimitive<String> name();
    }

    public static void main(final String[] args) {
        final Customer customer = EntityFactory.create(Customer.class);
        customer.name().setValue("Ada");
        customer.active().setValue(Boolean.TRUE);
        // The month argument counts from 0, as PrimitivesTest shows by matching it with a Date
        // built with month 0.
        customer.since().setValue(new LogicalDate(2024, 0, 15));
        // city() makes the nested City on its first call, so no separate create is needed.
        customer.city().name().setValue("Montreal");
        final PrimitiveImpl<String> phone = new PrimitiveImpl<String>();
        phone.setValue("555-0100");
        customer.phones().add(phone);
        for (final IObject member : new IObject[] {customer.name(), customer.active(), customer.since(),
                customer.city().name(), customer.phones()}) {
            // A member's path runs from the root, such as /city/name/.
            System.out.println(member.getPath() + " = " + member);
        }
        System.out.println("members: " + EntityFactory.getMeta(Customer.class).getMemberNames());

        final RepositoryImpl<Customer> repository = new RepositoryImpl<Customer>();
        repository.add(customer);
        System.out.println("found by key: " + repository.find(customer.getKey()).name());
        System.out.println("since before today: " + customer.since().getValue().lt(new LogicalDate()));
    }
}
