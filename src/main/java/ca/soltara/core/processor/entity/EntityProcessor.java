package ca.soltara.core.processor.entity;

import ca.soltara.core.shared.entity.AbstractEntity;
import ca.soltara.core.shared.entity.AbstractEntityFactory;
import ca.soltara.core.shared.entity.EntityFactory;
import ca.soltara.core.shared.entity.EntityMeta;
import ca.soltara.core.shared.entity.IEntity;
import ca.soltara.core.shared.entity.IList;
import ca.soltara.core.shared.entity.IObject;
import ca.soltara.core.shared.entity.IPrimitive;
import ca.soltara.core.shared.entity.ISet;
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
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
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
 * Generates, for each @RootEntity interface and each entity interface its members reach, an
 * implementation named Name_Impl in its package, and the EntityFactory_Impl that makes them.
 */
@SupportedAnnotationTypes("ca.soltara.core.shared.entity.annotations.RootEntity")
@SupportedSourceVersion(SourceVersion.RELEASE_17)
public class EntityProcessor extends AbstractProcessor {
    /**
     * The implementation class of each member interface other than an entity.
     */
    private static final Map<String, Class<?>> IMPLEMENTATIONS = Map.<String, Class<?>>of(
            IPrimitive.class.getName(), PrimitiveImpl.class,
            IList.class.getName(), ListImpl.class,
            ISet.class.getName(), SetImpl.class);

    private final JCodeModel model = new JCodeModel();

    @Override
    public boolean process(final Set<? extends TypeElement> annotations, final RoundEnvironment round) {
        final Deque<TypeElement> entities = new ArrayDeque<TypeElement>(
                ElementFilter.typesIn(round.getElementsAnnotatedWith(RootEntity.class)));
        if (entities.isEmpty()) {
            return false;
        }
        try {
            final JDefinedClass factory = model._class(EntityFactory.class.getName() + "_Impl");
            factory._extends(AbstractEntityFactory.class).constructor(JMod.PUBLIC);
            final JMethod newInstance = factory.method(JMod.PROTECTED, IEntity.class, "newInstance");
            final JVar instanceClass = newInstance.param(Class.class, "clazz");
            final JVar path = newInstance.param(Path.class, "path");
            final JMethod newMeta = factory.method(JMod.PROTECTED, EntityMeta.class, "newMeta");
            final JVar metaClass = newMeta.param(Class.class, "clazz");
            final Set<TypeElement> done = new HashSet<TypeElement>();
            while (!entities.isEmpty()) {
                final TypeElement entity = entities.poll();
                if (done.add(entity)) {
                    final JClass type = ref(entity.asType());
                    final JInvocation meta = JExpr._new(model.ref(EntityMeta.class).narrow(type)).arg(JExpr.dotclass(type));
                    final JDefinedClass implementation = implement(entity, type, meta, entities);
                    newInstance.body()._if(instanceClass.eq(JExpr.dotclass(type)))._then()
                            ._return(JExpr._new(implementation).arg(path));
                    newMeta.body()._if(metaClass.eq(JExpr.dotclass(type)))._then()._return(meta);
                }
            }
            newInstance.body()._return(JExpr._null());
            newMeta.body()._return(JExpr._null());
            model.build(new EntityCodeWriter(processingEnv.getFiler()));
        } catch (final JClassAlreadyExistsException | IOException e) {
            processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, e.toString());
        }
        return true;
    }

    /**
     * Generates the implementation of the entity, adds its member names to the meta data and the
     * entities its members reach to the queue.
     */
    private JDefinedClass implement(final TypeElement entity, final JClass type, final JInvocation meta,
            final Deque<TypeElement> entities) throws JClassAlreadyExistsException {
        final JDefinedClass implementation = model._class(processingEnv.getElementUtils().getPackageOf(entity)
                .getQualifiedName() + "." + entity.getSimpleName() + "_Impl")._extends(AbstractEntity.class);
        implementation._implements(type).annotate(SuppressWarnings.class).param("value", "unchecked");
        final JMethod constructor = implementation.constructor(JMod.PUBLIC);
        constructor.body().invoke("super").arg(constructor.param(Path.class, "path"));
        final JMethod createMember = implementation.method(JMod.PROTECTED, IObject.class, "createMember");
        final JVar memberName = createMember.param(String.class, "memberName");
        final Map<String, ExecutableElement> members = new LinkedHashMap<String, ExecutableElement>();
        collect(entity, members);
        for (final Map.Entry<String, ExecutableElement> member : members.entrySet()) {
            final String name = member.getKey();
            final TypeMirror returned = member.getValue().getReturnType();
            final JClass memberType = ref(returned);
            implementation.method(JMod.PUBLIC, memberType, name).body()
                    ._return(JExpr.cast(memberType, JExpr.invoke("getMember").arg(name)));
            final Class<?> made = IMPLEMENTATIONS.get(memberType.erasure().fullName());
            final JExpression value = made == null
                    ? model.ref(EntityFactory.class).staticInvoke("createPrototype").arg(JExpr.dotclass(memberType))
                            .arg(JExpr._this()).arg(memberName)
                    : JExpr._new(model.ref(made).narrow(memberType.getTypeParameters()))
                            .arg(JExpr._new(model.ref(Path.class)).arg(JExpr._this()).arg(memberName));
            createMember.body()._if(JExpr.lit(name).invoke("equals").arg(memberName))._then()._return(value);
            meta.arg(name);
            reach(returned, entities);
        }
        createMember.body()._return(JExpr._null());
        return implementation;
    }

    /**
     * Adds the members of the interface and of those it extends, other than IEntity's, in the
     * order declared.
     */
    private void collect(final TypeElement type, final Map<String, ExecutableElement> members) {
        if (type.getQualifiedName().contentEquals(IEntity.class.getName())) {
            return;
        }
        for (final TypeMirror parent : type.getInterfaces()) {
            collect((TypeElement) ((DeclaredType) parent).asElement(), members);
        }
        for (final ExecutableElement method : ElementFilter.methodsIn(type.getEnclosedElements())) {
            if (method.getModifiers().contains(Modifier.ABSTRACT)) {
                members.put(method.getSimpleName().toString(), method);
            }
        }
    }

    /**
     * Queues the entity interfaces that the type is or takes as a type argument.
     */
    private void reach(final TypeMirror type, final Deque<TypeElement> entities) {
        final TypeElement entity = processingEnv.getElementUtils().getTypeElement(IEntity.class.getName());
        if (processingEnv.getTypeUtils().isAssignable(type, entity.asType())) {
            entities.add((TypeElement) ((DeclaredType) type).asElement());
        }
        for (final TypeMirror argument : ((DeclaredType) type).getTypeArguments()) {
            reach(argument, entities);
        }
    }

    private JClass ref(final TypeMirror type) {
        final DeclaredType declared = (DeclaredType) type;
        JClass ref = model.directClass(((TypeElement) declared.asElement()).getQualifiedName().toString());
        for (final TypeMirror argument : declared.getTypeArguments()) {
            ref = ref.narrow(ref(argument));
        }
        return ref;
    }
}
