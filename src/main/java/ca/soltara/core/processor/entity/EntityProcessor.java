/*
 * Builds, in one JCodeModel, a class per entity that extends AbstractEntity and implements the
 * interface, and an AbstractEntityFactory subclass whose newInstance and newMeta pick their result
 * with one class test per entity. process seeds a list with the @RootEntity types. implement
 * writes each accessor and createMember branch and, through reach, appends each entity that a
 * member returns or takes as a type argument, so process goes on to generate those too. implement
 * also adds the member names to the meta invocation that newMeta returns.
 */
package ca.soltara.core.processor.entity;

import ca.soltara.core.shared.entity.AbstractEntity;
import ca.soltara.core.shared.entity.AbstractEntityFactory;
import ca.soltara.core.shared.entity.EntityFactory;
import ca.soltara.core.shared.entity.EntityMeta;
import ca.soltara.core.shared.entity.IEntity;
import ca.soltara.core.shared.entity.IObject;
import ca.soltara.core.shared.entity.ListImpl;
import ca.soltara.core.shared.entity.Path;
import ca.soltara.core.shared.entity.PrimitiveImpl;
import ca.soltara.core.shared.entity.SetImpl;
import ca.soltara.core.shared.entity.annotations.RootEntity;

import com.sun.codemodel.JClass;
import com.sun.codemodel.JClassAlreadyExistsException;
import com.sun.codemodel.JCodeModel;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JExpr;
import com.sun.codemodel.JExpression;
import com.sun.codemodel.JInvocation;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JMod;
import com.sun.codemodel.JVar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementFilter;
import javax.tools.Diagnostic;

/**
 * Generates Name_Impl for each @RootEntity interface and each entity its members reach, and the
 * EntityFactory_Impl that makes them.
 */
@SupportedAnnotationTypes("ca.soltara.core.shared.entity.annotations.RootEntity")
@SupportedSourceVersion(SourceVersion.RELEASE_17)
public class EntityProcessor extends AbstractProcessor {
    /**
     * What makes a member, by its interface's simple name; any other is an entity.
     */
    private static final Map<String, Class<?>> IMPLEMENTATIONS = Map.<String, Class<?>>of(
            "IPrimitive", PrimitiveImpl.class, "IList", ListImpl.class, "ISet", SetImpl.class);

    /**
     * Every class is defined here and written at once by build; defining a name twice throws
     * JClassAlreadyExistsException.
     */
    private final JCodeModel model = new JCodeModel();

    @Override
    public boolean process(final Set<? extends TypeElement> annotations, final RoundEnvironment round) {
        // An ArrayList because implement appends reached entities while the loop below walks it by
        // index; an iterator would fail on those appends.
        final List<TypeElement> entities = new ArrayList<TypeElement>(
                ElementFilter.typesIn(round.getElementsAnnotatedWith(RootEntity.class)));
        if (entities.isEmpty()) {
            return false;
        }
        try {
            // Named from EntityFactory's qualified name, so it sits in that package as
            // EntityFactory_Impl.
            final JDefinedClass factory = model._class(EntityFactory.class.getName() + "_Impl");
            factory._extends(AbstractEntityFactory.class).constructor(JMod.PUBLIC);
            final JMethod newInstance = factory.method(JMod.PROTECTED, IEntity.class, "newInstance");
            final JVar instanceClass = newInstance.param(Class.class, "clazz");
            final JVar path = newInstance.param(Path.class, "path");
            final JMethod newMeta = factory.method(JMod.PROTECTED, EntityMeta.class, "newMeta");
            final JVar metaClass = newMeta.param(Class.class, "clazz");
            // The list grows with the entities reached.
            for (int i = 0; i < entities.size(); i++) {
                final JClass type = ref(entities.get(i).asType());
                // For Person this becomes new EntityMeta<Person>(Person.class, ...), with the
                // member names appended by implement.
                final JInvocation meta = JExpr._new(model.ref(EntityMeta.class).narrow(type)).arg(JExpr.dotclass(type));
                final JDefinedClass implementation = implement(entities.get(i), type, meta, entities);
                // Generated as if (clazz == Person.class) return new Person_Impl(path); with one
                // branch per entity, in list order.
                newInstance.body()._if(instanceClass.eq(JExpr.dotclass(type)))._then()
                        ._return(JExpr._new(implementation).arg(path));
                newMeta.body()._if(metaClass.eq(JExpr.dotclass(type)))._then()._return(meta);
            }
            // A class with no branch falls through to null, which AbstractEntityFactory turns into
            // an Error.
            newInstance.body()._return(JExpr._null());
            newMeta.body()._return(JExpr._null());
            model.build(new EntityCodeWriter(processingEnv.getFiler()));
        } catch (final JClassAlreadyExistsException | IOException e) {
            processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, e.toString());
        }
        return true;
    }

    /**
     * Also adds the member names to the meta data and the entities they reach to the list.
     */
    private JDefinedClass implement(final TypeElement entity, final JClass type, final JInvocation meta,
            final List<TypeElement> entities) throws JClassAlreadyExistsException {
        // Package plus simple name, so the nested Example.Customer becomes the top-level
        // ca.soltara.example.Customer_Impl.
        final JDefinedClass implementation = model._class(processingEnv.getElementUtils().getPackageOf(entity)
                .getQualifiedName() + "." + entity.getSimpleName() + "_Impl");
        implementation._extends(AbstractEntity.class)._implements(type);
        final JMethod constructor = implementation.constructor(JMod.PUBLIC);
        constructor.body().invoke("super").arg(constructor.param(Path.class, "path"));
        final JMethod createMember = implementation.method(JMod.PROTECTED, IObject.class, "createMember");
        final JVar memberName = createMember.param(String.class, "memberName");
        final TypeMirror base = processingEnv.getElementUtils().getTypeElement(IEntity.class.getName()).asType();
        // The abstract methods, own and inherited, but IEntity's, in the order declared.
        for (final ExecutableElement method : ElementFilter.methodsIn(processingEnv.getElementUtils()
                .getAllMembers(entity))) {
            // isAssignable(base, declaring type) holds for methods of IEntity and its supertypes,
            // so getKey is skipped while name(), declared in Named, is kept.
            if (!method.getModifiers().contains(Modifier.ABSTRACT)
                    || processingEnv.getTypeUtils().isAssignable(base, method.getEnclosingElement().asType())) {
                continue;
            }
            final String name = method.getSimpleName().toString();
            final JClass memberType = ref(method.getReturnType());
            // For name() this writes return (IPrimitive<String>) getMember("name"); so each
            // accessor goes through AbstractEntity's member map.
            implementation.method(JMod.PUBLIC, memberType, name).body()
                    ._return(JExpr.cast(memberType, JExpr.invoke("getMember").arg(name)));
            // Matched on the erased simple name only; no match means the member is an entity.
            final Class<?> made = IMPLEMENTATIONS.get(memberType.erasure().name());
            // An entity member becomes EntityFactory.createPrototype(Address.class, this,
            // memberName); any other becomes, for example, new ListImpl<Address>(new Path(this,
            // memberName)) with the member's type arguments.
            final JExpression value = made == null
                    ? model.ref(EntityFactory.class).staticInvoke("createPrototype").arg(JExpr.dotclass(memberType))
                            .arg(JExpr._this()).arg(memberName)
                    : JExpr._new(model.ref(made).narrow(memberType.getTypeParameters()))
                            .arg(JExpr._new(model.ref(Path.class)).arg(JExpr._this()).arg(memberName));
            // Any name without a branch reaches the return null after the loop, as the salary
            // lookup in the test shows.
            createMember.body()._if(JExpr.lit(name).invoke("equals").arg(memberName))._then()._return(value);
            meta.arg(name);
            reach(method.getReturnType(), base, entities);
        }
        createMember.body()._return(JExpr._null());
        return implementation;
    }

    /**
     * Adds, once each, the entities that the type is or takes as type arguments.
     */
    private void reach(final TypeMirror type, final TypeMirror base, final List<TypeElement> entities) {
        // Both casts need a declared type, so a member or type argument that is a primitive,
        // array, wildcard or type variable throws ClassCastException.
        final TypeElement element = (TypeElement) ((DeclaredType) type).asElement();
        // contains keeps each entity once, which also stops Person.manager() from adding Person
        // again and lets the loop in process end.
        if (processingEnv.getTypeUtils().isAssignable(type, base) && !entities.contains(element)) {
            entities.add(element);
        }
        for (final TypeMirror argument : ((DeclaredType) type).getTypeArguments()) {
            reach(argument, base, entities);
        }
    }

    private JClass ref(final TypeMirror type) {
        final DeclaredType declared = (DeclaredType) type;
        // directClass needs no loaded Class, so types compiled in this round can be named;
        // arguments are narrowed in recursively.
        JClass ref = model.directClass(((TypeElement) declared.asElement()).getQualifiedName().toString());
        for (final TypeMirror argument : declared.getTypeArguments()) {
            ref = ref.narrow(ref(argument));
        }
        return ref;
    }
}
