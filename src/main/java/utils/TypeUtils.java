/*
 * Works over a type and descriptor model in three main ways. jvmInternalName builds a JVM-style
 * "owner.name(params)return" string for a function: renderSignature concatenates parameter types,
 * and appendType takes each one from toTypeAnnotation. The approximate methods replace nullable
 * types with not-null forms: approximateFlexible and approximateDefinitelyNotNull each try a
 * factory, then approximateIntersection, then a plain non-null copy, and approximateIntersection
 * recurses into approximateFlexible for each nullable member. buildTypeMapping pairs one class's
 * type parameters with another's, and hashMix mixes hash codes.
 */
package utils;

import android.content.Context;

import app.analytics4.ValueKey;
import app.analytics4.ValueKeys;
import app.analytics4.ValueSupplier;
import app.nullcheck.CallbackInfo;
import app.nullcheck.ContextCallback;
import app.nullcheck.Invokable;
import kotlin.jvm.internal.Intrinsics;
import app.nullcheck.ObjectCallback;

import classmap.ClassMapper;

import collections.AnswerUtils;
import collections.CollectionsExt;
import collections.DialogResultCallback;
import collections.MapBuilder;

import descriptors.ButtonCallback;
import descriptors.CallableMember;
import descriptors.ConstructorMember;
import descriptors.Declaration;
import descriptors.FunctionMember;
import descriptors.GetterDescriptor;
import descriptors.ReceiverParameter;
import descriptors.RecyclerClickListener;
import descriptors.TypeParameter;
import descriptors.ValueParameter;

import in.quaralix.prep.R;

import io.CancelCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jvmnames.InternalNames;

import jvmtypes.JvmTypeDescriptor;
import jvmtypes.JvmTypeFactory;
import jvmtypes.MappingConfiguration;
import jvmtypes.MappingMode;

import names.ClassIdentifier;
import names.Identifier;
import names.UnsafeName;

import player.PlayerFragment;

import projection.TimeFormatter;

import resolve.DescriptorNames;

import scopes.OwnerScope;

import support.FlagHolder;

import types.AbbreviatedTypeModel;
import types.AnimationEffect;
import types.IntersectionConstructor;
import types.MapSubstitution;
import types.SimpleTypeModel;
import types.Substitution;
import types.TypeChecks;
import types.TypeConstructorModel;
import types.TypeModel;
import types.UnwrappedTypeModel;

import writers.TypeWriters;

public final class TypeUtils implements ObjectCallback, ContextCallback, ValueSupplier {
    public static final int[] FLIP_ATTRIBUTES = new int[]{
            R.attr.animFlipInId,
            R.attr.animFlipOutId,
            R.attr.autoFlipBack,
            R.attr.autoFlipBackTime,
            R.attr.flipDuration,
            R.attr.flipEnabled,
            R.attr.flipFrom,
            R.attr.flipOnTouch,
            R.attr.flipOnceEnabled,
            R.attr.flipType
    };
    /**
     * Three separate instances, each exposed through only one of the interfaces the class
     * implements.
     */
    public static final ObjectCallback OBJECT_CALLBACK = new TypeUtils();
    public static final ContextCallback CONTEXT_CALLBACK = new TypeUtils();
    public static final ValueSupplier VALUE_SUPPLIER = new TypeUtils();


    /**
     * Appends the string form of the descriptor that toTypeAnnotation builds, so parameter types
     * follow one another with no separator.
     */
    public static final void appendType(StringBuilder builder, TypeModel type) {
        builder.append(toTypeAnnotation(type));
    }

    /**
     * Returns null in four cases: the member is excluded, its container is not a ButtonCallback,
     * the owner's name is special, or the original member is not a RecyclerClickListener.
     */
    public static final String jvmInternalName(CallableMember callable) {
        Intrinsics.checkNotNullParameter(callable, "<this>");
        if (PlayerFragment.isExcluded(callable)) {
            return null;
        }
        Declaration container = callable.getContainer();
        ButtonCallback owner;
        if (container instanceof ButtonCallback) {
            owner = (ButtonCallback) container;
        } else {
            owner = null;
        }

        if (owner == null) {
            return null;
        }
        if (owner.getName().special) {
            return null;
        }
        CallableMember original = callable.getOriginal();
        RecyclerClickListener function;
        if (original instanceof RecyclerClickListener) {
            function = (RecyclerClickListener) original;
        } else {
            function = null;
        }

        if (function == null) {
            return null;
        }
        // Mask 3 sets both bits, so the two false arguments are overridden and the signature
        // carries both the name and the return type, for example "foo(...)V".
        String signature = renderSignature(function, false, false, 3);
        ClassMapper mapper = ClassMapper.INSTANCE;
        UnsafeName unsafeName = DescriptorNames.getFqNameSafe(owner).toUnsafe();
        Intrinsics.checkNotNullExpressionValue(unsafeName, "fqNameSafe.toUnsafe()");
        // A mapped Java class id, when one exists, decides the owner part; otherwise the owner
        // itself is converted to an internal name.
        ClassIdentifier classId = mapper.mapKotlinToJava(unsafeName);
        String internalName;
        if (classId != null) {
            internalName = InternalNames.byClassId(classId).getInternalName();
            Intrinsics.checkNotNullExpressionValue(internalName, "byClassId(it).internalName");
        } else {
            internalName = com.onesignal.s0_2.a(owner, MappingConfiguration.INSTANCE);
        }
        Intrinsics.checkNotNullParameter(internalName, "internalName");
        // Owner and signature are joined with a dot, as in "owner.foo(...)V".
        return internalName + "." + signature;
    }

    /**
     * Builds a substitution that maps each type-parameter constructor of from to the default type
     * of the type parameter of to at the same position, wrapped as a projection.
     */
    public static final Substitution buildTypeMapping(ButtonCallback from, ButtonCallback to) {
        Intrinsics.checkNotNullParameter(to, "to");
        from.getDeclaredTypeParameters().size();
        to.getDeclaredTypeParameters().size();
        Iterable fromParameters = from.getDeclaredTypeParameters();
        Intrinsics.checkNotNullExpressionValue(fromParameters, "from.declaredTypeParameters");
        // The list is pre-sized from the parameter collection, with 10 used when the size cannot
        // be taken.
        ArrayList constructors = new ArrayList<>(DialogResultCallback.collectionSizeOrDefault(fromParameters, 10));
        for (TypeParameter parameter : (Iterable<TypeParameter>) fromParameters) {
            constructors.add(parameter.getTypeConstructor());
        }

        Iterable toParameters = to.getDeclaredTypeParameters();
        Intrinsics.checkNotNullExpressionValue(toParameters, "to.declaredTypeParameters");
        ArrayList projections = new ArrayList<>(DialogResultCallback.collectionSizeOrDefault(toParameters, 10));
        for (TypeParameter parameter : (Iterable<TypeParameter>) toParameters) {
            SimpleTypeModel defaultType = parameter.getDefaultType();
            Intrinsics.checkNotNullExpressionValue(defaultType, "it.defaultType");
            projections.add(TimeFormatter.asProjection(defaultType));
        }

        // Constructors and projections are paired by position before becoming the map's keys and
        // values.
        Map map = MapBuilder.toMap(AnswerUtils.zip(constructors, projections));
        return new MapSubstitution(map, false);
    }

    // Returns null as soon as one scope cannot report its names.
    public static final Set intersectOwners(Iterable scopes) {
        // Every scope's names are added to the same set, so the result gathers all names from all
        // scopes, and an empty scopes iterable yields an empty set.
        HashSet intersection = new HashSet<>();
        for (OwnerScope scope : (Iterable<OwnerScope>) scopes) {
            Set<Identifier> owners = scope.getNames();
            if (owners == null) {
                intersection = null;
                break;
            }
            CollectionsExt.addAll(intersection, owners);
        }
        return intersection;
    }

    /**
     * Falls back in three steps: the factory's tryCreate, then the intersection approximation,
     * then a copy of the type with nullability set to false.
     */
    public static final UnwrappedTypeModel approximateFlexible(UnwrappedTypeModel type, boolean preferNotNull) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        UnwrappedTypeModel result = AnimationEffect.FACTORY.tryCreate(type, preferNotNull);
        if (result == null) {
            result = approximateIntersection(type);
            if (result == null) {
                result = type.withNullability(false);
            }
        }

        return result;
    }

    // Bit 1 of mode selects the default value of preferNotNull.
    public static UnwrappedTypeModel approximateFlexibleDefault(UnwrappedTypeModel type, boolean preferNotNull, int mode) {
        // With mode 1, preferNotNull is forced to false whatever was passed;
        // approximateIntersection calls it that way.
        return approximateFlexible(type, (mode & 1) != 0 ? false : preferNotNull);
    }

    /**
     * Returns null when the constructor is not an intersection, or when none of its member types
     * is nullable, so callers can fall back to another approximation.
     */
    public static final SimpleTypeModel approximateIntersection(TypeModel type) {
        TypeConstructorModel constructor = type.getConstructor();
        IntersectionConstructor intersection;
        if (constructor instanceof IntersectionConstructor) {
            intersection = (IntersectionConstructor) constructor;
        } else {
            intersection = null;
        }

        if (intersection == null) {
            return null;
        }
        Iterable types = intersection.types;
        ArrayList result = new ArrayList<>(DialogResultCallback.collectionSizeOrDefault(types, 10));
        boolean anyChanged = false;
        for (TypeModel item : (Iterable<TypeModel>) types) {
            // Each nullable member is unwrapped and approximated through approximateFlexible, so
            // nested intersections are handled recursively.
            if (TypeChecks.isNullable(item)) {
                item = approximateFlexibleDefault(item.unwrap(), false, 1);
                anyChanged = true;
            }

            result.add(item);
        }

        IntersectionConstructor approximated;
        if (!anyChanged) {
            approximated = null;
        } else {
            // The alternative type is carried over and approximated only when it is itself
            // nullable.
            TypeModel newAlternative = intersection.alternative;
            if (newAlternative != null) {
                if (TypeChecks.isNullable(newAlternative)) {
                    newAlternative = approximateFlexibleDefault(newAlternative.unwrap(), false, 1);
                }
            } else {
                newAlternative = null;
            }

            result.isEmpty();
            // A LinkedHashSet keeps member order and merges duplicates: two members that
            // approximate to the same type end up as one entry.
            LinkedHashSet set = new LinkedHashSet<>(result);
            set.hashCode();
            approximated = new IntersectionConstructor(set);
            approximated.alternative = newAlternative;
        }

        if (approximated == null) {
            return null;
        }
        return approximated.createType();
    }

    /**
     * Same three-step fallback as approximateFlexible, but for simple types, ending in
     * copyWithNullability(false).
     */
    public static final SimpleTypeModel approximateDefinitelyNotNull(SimpleTypeModel type, boolean preferNotNull) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        SimpleTypeModel result = AnimationEffect.FACTORY.tryCreate(type, preferNotNull);
        if (result == null) {
            result = approximateIntersection(type);
            if (result == null) {
                result = type.copyWithNullability(false);
            }
        }

        return result;
    }

    // Bit 1 of mask forces withReturnType, bit 2 forces withName.
    public static String renderSignature(FunctionMember function, boolean withReturnType, boolean withName, int mask) {
        // The return type is written as V for constructors and for non-null Unit returns of
        // non-getters; in all other cases the actual return type is appended.
        boolean appendVoid = true;
        if ((mask & 1) != 0) {
            withReturnType = true;
        }
        boolean nameIncluded = (mask & 2) != 0 ? true : withName;

        Intrinsics.checkNotNullParameter(function, "<this>");
        StringBuilder builder = new StringBuilder();
        if (nameIncluded) {
            String name;
            // Constructors are always named <init>, whatever their descriptor name.
            if (function instanceof ConstructorMember) {
                name = "<init>";
            } else {
                name = function.getName().asString();
                Intrinsics.checkNotNullExpressionValue(name, "name.asString()");
            }

            builder.append(name);
        }

        builder.append("(");
        // A receiver type, if present, is written as the first parameter, ahead of the value
        // parameters.
        ReceiverParameter receiver = function.getReceiver();
        if (receiver != null) {
            TypeModel type = receiver.getType();
            Intrinsics.checkNotNullExpressionValue(type, "it.type");
            appendType(builder, type);
        }

        for (ValueParameter parameter : function.getValueParameters()) {
            TypeModel type = parameter.getType();
            Intrinsics.checkNotNullExpressionValue(type, "parameter.type");
            appendType(builder, type);
        }

        builder.append(")");
        if (withReturnType) {
            if (!(function instanceof ConstructorMember)) {
                TypeModel returnType = function.getReturnType();
                Intrinsics.checkNotNull(returnType);
                if (CancelCallback.isUnitType(returnType)) {
                    TypeModel unitType = function.getReturnType();
                    Intrinsics.checkNotNull(unitType);
                    // A nullable Unit, or a getter returning Unit, keeps its real type instead of
                    // V.
                    if (TypeChecks.isNullable(unitType) || function instanceof GetterDescriptor) {
                        appendVoid = false;
                    }
                } else {
                    appendVoid = false;
                }
            }

            if (appendVoid) {
                builder.append("V");
            } else {
                TypeModel returnType = function.getReturnType();
                Intrinsics.checkNotNull(returnType);
                appendType(builder, returnType);
            }
        }

        String signature = builder.toString();
        Intrinsics.checkNotNullExpressionValue(signature, "StringBuilder().apply(builderAction).toString()");
        return signature;
    }

    public static final JvmTypeDescriptor toTypeAnnotation(TypeModel type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        // The result of the mapping call is cast to JvmTypeDescriptor, so a different result type
        // throws ClassCastException.
        return (JvmTypeDescriptor) com.onesignal.s0_2.f(type, JvmTypeFactory.INSTANCE, MappingMode.DEFAULT, MappingConfiguration.INSTANCE, TypeWriters.DEFAULT);
    }

    public static int hashOf(Object obj) {
        // A null object hashes as 0, and hashMix(0) is also 0.
        return hashMix(obj == null ? 0 : obj.hashCode());
    }

    // MurmurHash3 mixing constants.
    public static int hashMix(int hash) {
        // Multiplies by the first constant, rotates left by 15 and multiplies by the second.
        // Multiplying in long and casting back keeps the low 32 bits, the same as int
        // multiplication.
        return (int) (Integer.rotateLeft((int) (hash * -862048943L), 15) * 461845907L);
    }

    public static final SimpleTypeModel withAbbreviation(SimpleTypeModel type, SimpleTypeModel abbreviatedType) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        Intrinsics.checkNotNullParameter(abbreviatedType, "abbreviatedType");
        // The type comes back unchanged when this check passes; otherwise it is wrapped together
        // with its abbreviation.
        if (com.google.common.collect.w_2.j(type)) {
            return type;
        }
        return new AbbreviatedTypeModel(type, abbreviatedType);
    }

    @Override
    public void onEvent(boolean enabled, Context context, CallbackInfo info) {
    }

    @Override
    public void invoke(Object obj) {
        ((Invokable) obj).invoke();
    }

    @Override
    public Object get() {
        ValueKey<Long> key = ValueKeys.LONG_KEY;
        // Returns the value currently held by FlagHolder.INSTANCE.
        return FlagHolder.INSTANCE.get().getValue();
    }
}
