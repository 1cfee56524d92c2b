/*
 * Builds a model with two types and their values and adds it to a ModelObjectCache. It then walks
 * the model's TYPE_LINK and each type's VALUE_LINK once, printing each object's identifier,
 * content and identity while writing nested model, type and value elements to an in-memory XML
 * writer. The cache has to be filled before printing starts, and every started element has to be
 * ended before close.
 */
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.id.objects.MIRObjectIdentity;
import MITI.sdk.mix.MIRXmlStreamWriter;
import MITI.sdk.mix.ids.ModelObjectCache;

import java.io.StringWriter;
import java.util.Iterator;

/**
 * Builds a small model, prints each object's id and identity, and writes the model as XML.
 */
public class Example {
  public static void main(String[] args) throws Exception {
    MIRModel model = new MIRModel();
    model.setName("Sales");
    // With a native id, print shows this type as NATIVE_ID with localPart dw.status, as the
    // identity tests show for a type that has one.
    type(model, "Status", "STATUS_CD", "CHAR(1)", "Open", "Closed").setNativeId("dw.status");
    // With an empty physical name the type is keyed and identified by its name, so its localPart
    // is "[30]Region".
    type(model, "Region", "", "VARCHAR(20)", "North", "South", "West");

    ModelObjectCache cache = new ModelObjectCache(1);
    // print looks each object up in this cache, so the model goes in before anything is printed.
    cache.add(model);

    StringWriter out = new StringWriter();
    MIRXmlStreamWriter xml = new MIRXmlStreamWriter(out, false, "  ");
    xml.writeStartDocument();
    xml.writeStartElement("model");
    xml.writeAttribute("name", model.getName());
    print(cache, model);
    for (Iterator<MIRObject> types = MIRModel.TYPE_LINK.getIterator(model); types.hasNext();) {
      MIRType type = (MIRType) types.next();
      print(cache, type);
      xml.writeStartElement("type");
      xml.writeAttribute("name", type.getName());
      xml.writeAttribute("dataType", type.getDataType());
      for (Iterator<MIRObject> values = MIRType.VALUE_LINK.getIterator(type); values.hasNext();) {
        MIRTypeValue value = (MIRTypeValue) values.next();
        print(cache, value);
        xml.writeStartElement("value");
        xml.writeCharacters(value.getValue());
        xml.writeEndElement();
      }
      xml.writeEndElement();
    }
    xml.writeEndElement();
    // close refuses open elements, so the model element is ended on the line above first.
    xml.close();
    System.out.print(out);
  }

  static MIRType type(MIRModel model, String name, String physicalName, String dataType, String... values) {
    MIRType type = new MIRType();
    type.setName(name);
    type.setPhysicalName(physicalName);
    type.setDataType(dataType);
    // The model's collection decides: a refused add, such as a taken key, leaves the type without
    // a model, while the loop below still links its values to it.
    MIRModel.TYPE_LINK.add(model, type);
    for (String v : values) {
      MIRTypeValue value = new MIRTypeValue();
      value.setValue(v);
      MIRType.VALUE_LINK.add(type, value);
    }
    return type;
  }

  static void print(ModelObjectCache cache, MIRObject object) {
    MIRObjectIdentity id = MIRObjectIdentity.compute(object);
    System.out.println(cache.getObjectIdentifier(object).serialize() + " " + object + " -> " + id.type + " "
        + id.localPart);
  }
}
