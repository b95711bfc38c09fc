package components;

import firebase.Component;
import firebase.ComponentContainer;
import firebase.ComponentRegistrarProcessor;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factory of each named component so that its creation is enclosed in a section
 * labelled with the component's name.
 */
public class TracedComponentRegistrar implements ComponentRegistrarProcessor {
  @Override
  public List processRegistrar(ComponentRegistrar registrar) {
    List result = new ArrayList<>();
    for (Component component : registrar.getComponents()) {
      String type = component.i();
      if (type != null) {
        Component original = component;
        component = component.t(container -> createTraced(type, original, container));
      }
      result.add(component);
    }
    return result;
  }

  private static Object createTraced(
      String type, Component component, ComponentContainer container) {
    try {
      PrefsStore.beginSection(type);
      return component.h().a(container);
    } finally {
      PrefsStore.endSection();
    }
  }
}
